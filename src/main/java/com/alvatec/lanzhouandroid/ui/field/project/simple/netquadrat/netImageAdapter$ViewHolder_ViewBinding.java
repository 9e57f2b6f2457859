/*
 * Fills the two view fields of a netImageAdapter.ViewHolder from a row view and empties them again
 * later. The constructor looks up each view by its id, and unbind clears its own target reference
 * before it nulls the fields.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.netquadrat;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.RoundImageView;

public class netImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private netImageAdapter.ViewHolder target;

  @UiThread
  public netImageAdapter$ViewHolder_ViewBinding(netImageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws when the row has no view with this id or the view is not a RoundImageView. The quoted
    // field name is used in that error message.
    target.quadratImagesItemImage = Utils.findRequiredViewAsType(source, R.id.quadrat_images_item_image, "field 'quadratImagesItemImage'", RoundImageView.class);
    target.quadratImagesItemAdd = Utils.findRequiredViewAsType(source, R.id.quadrat_images_item_add, "field 'quadratImagesItemAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    netImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quadratImagesItemImage = null;
    target.quadratImagesItemAdd = null;
  }
}
