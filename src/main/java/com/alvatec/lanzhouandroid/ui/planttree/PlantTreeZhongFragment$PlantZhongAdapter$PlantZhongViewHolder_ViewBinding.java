/*
 * Fills the four view fields of a plant list row holder from that row's view and clears them again
 * on unbind. Each lookup is required, so a row layout missing one of these ids fails when the
 * holder is bound rather than later when the field is used.
 */
package com.alvatec.lanzhouandroid.ui.planttree;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class PlantTreeZhongFragment$PlantZhongAdapter$PlantZhongViewHolder_ViewBinding implements Unbinder {
  private PlantTreeZhongFragment.PlantZhongAdapter.PlantZhongViewHolder target;

  @UiThread
  public PlantTreeZhongFragment$PlantZhongAdapter$PlantZhongViewHolder_ViewBinding(
      PlantTreeZhongFragment.PlantZhongAdapter.PlantZhongViewHolder target, View source) {
    this.target = target;

    // The root is kept as a plain View, while the other three are checked against ImageView or
    // TextView as they are found.
    target.mRoot = Utils.findRequiredView(source, R.id.item_baike_search_root, "field 'mRoot'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_baike_search_image, "field 'imageView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.item_baike_search_name, "field 'nameView'", TextView.class);
    target.genusView = Utils.findRequiredViewAsType(source, R.id.item_baike_search_genus, "field 'genusView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantTreeZhongFragment.PlantZhongAdapter.PlantZhongViewHolder target = this.target;
    // Calling unbind twice throws, because the target reference is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.imageView = null;
    target.nameView = null;
    target.genusView = null;
  }
}
