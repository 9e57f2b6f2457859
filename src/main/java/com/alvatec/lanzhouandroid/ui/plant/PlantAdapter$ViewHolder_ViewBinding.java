/*
 * Finds the three views of one plant list row inside the row's root view and assigns them to a
 * PlantAdapter.ViewHolder. unbind clears those fields and can run only once; a second call throws.
 */
package com.alvatec.lanzhouandroid.ui.plant;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.RoundImageView;

public class PlantAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlantAdapter.ViewHolder target;

  @UiThread
  public PlantAdapter$ViewHolder_ViewBinding(PlantAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type, so
    // a row layout without these three ids fails as soon as the holder is built.
    target.plantItemImage = Utils.findRequiredViewAsType(source, R.id.plant_item_image, "field 'plantItemImage'", RoundImageView.class);
    target.plantItemText = Utils.findRequiredViewAsType(source, R.id.plant_item_text, "field 'plantItemText'", TextView.class);
    target.plantItemLayout = Utils.findRequiredViewAsType(source, R.id.plant_item_layout, "field 'plantItemLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plantItemImage = null;
    target.plantItemText = null;
    target.plantItemLayout = null;
  }
}
