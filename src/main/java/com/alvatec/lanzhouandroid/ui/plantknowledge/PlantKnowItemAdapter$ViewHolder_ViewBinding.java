/*
 * Wires the three views of a plant-knowledge list row into a ViewHolder and later clears them. The
 * constructor looks up each id under the given root view and stores it in the holder's
 * package-visible field. It fails at once if a view is missing or has the wrong type. unbind nulls
 * the same fields and may run only once.
 */
package com.alvatec.lanzhouandroid.ui.plantknowledge;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class PlantKnowItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlantKnowItemAdapter.ViewHolder target;

  @UiThread
  public PlantKnowItemAdapter$ViewHolder_ViewBinding(PlantKnowItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class, so a
    // layout change shows up here at binding time rather than as a later null.
    target.itemPlantKnowImage2 = Utils.findRequiredViewAsType(source, R.id.item_plant_know_image2, "field 'itemPlantKnowImage2'", ImageView.class);
    target.itemPlantKnowName = Utils.findRequiredViewAsType(source, R.id.item_plant_know_name, "field 'itemPlantKnowName'", TextView.class);
    target.itemBaikeSearchRoot = Utils.findRequiredViewAsType(source, R.id.item_baike_search_root, "field 'itemBaikeSearchRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantKnowItemAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPlantKnowImage2 = null;
    target.itemPlantKnowName = null;
    target.itemBaikeSearchRoot = null;
  }
}
