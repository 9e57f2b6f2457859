/*
 * Sets a SampleImageAdapter row holder's image field from the row view, and clears it on unbind.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.RoundImageView;

public class SampleImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SampleImageAdapter.ViewHolder target;

  @UiThread
  public SampleImageAdapter$ViewHolder_ViewBinding(SampleImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no RoundImageView with this id.
    target.samleImagesItemImage = Utils.findRequiredViewAsType(source, R.id.sample_images_item_image, "field 'samleImagesItemImage'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SampleImageAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.samleImagesItemImage = null;
  }
}
