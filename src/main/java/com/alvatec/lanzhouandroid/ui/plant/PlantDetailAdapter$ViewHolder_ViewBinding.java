/*
 * Binds the round image view of one grid cell onto a PlantDetailAdapter.ViewHolder by id, failing
 * if the cell's layout lacks that view; unbind nulls the field and throws IllegalStateException if
 * the binding was already cleared.
 */
package com.alvatec.lanzhouandroid.ui.plant;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.RoundImageView;

public class PlantDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlantDetailAdapter.ViewHolder target;

  @UiThread
  public PlantDetailAdapter$ViewHolder_ViewBinding(PlantDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.samplePhotoImage = Utils.findRequiredViewAsType(source, R.id.sample_photo_image, "field 'samplePhotoImage'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantDetailAdapter.ViewHolder target = this.target;
    // target is cleared first, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.samplePhotoImage = null;
  }
}
