/*
 * Fills the image and add-icon fields of an ImageAdapter.ViewHolder from a row view and nulls them
 * again on unbind.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.quadrat;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.RoundImageView;

public class ImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageAdapter.ViewHolder target;

  @UiThread
  public ImageAdapter$ViewHolder_ViewBinding(ImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.quadratImagesItemImage = Utils.findRequiredViewAsType(source, R.id.quadrat_images_item_image, "field 'quadratImagesItemImage'", RoundImageView.class);
    // Throws when the row lacks this id or the view is not an ImageView. The quoted field name
    // appears in that error.
    target.quadratImagesItemAdd = Utils.findRequiredViewAsType(source, R.id.quadrat_images_item_add, "field 'quadratImagesItemAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageAdapter.ViewHolder target = this.target;
    // A second unbind ends here, because the target reference is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quadratImagesItemImage = null;
    target.quadratImagesItemAdd = null;
  }
}
