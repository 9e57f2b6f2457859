/*
 * Fills PlantMain's five view fields by looking up ids under a root view.
 * Utils.findRequiredViewAsType throws if an id is absent or the view has the wrong type. The tree
 * row is looked up once and serves both its field and its click handler, which forwards to
 * onViewClicked. unbind reverses all of this and may run only once.
 */
package com.alvatec.lanzhouandroid.ui.plant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.AutoFixedHeightGridView;

public class PlantMain_ViewBinding implements Unbinder {
  private PlantMain target;

  /**
   * Held so unbind can detach the click listener after the target's fields are cleared.
   */
  private View view2131296825;

  @UiThread
  public PlantMain_ViewBinding(final PlantMain target, View source) {
    this.target = target;

    View view;
    target.plantInformationGrid = Utils.findRequiredViewAsType(source, R.id.plant_information_grid, "field 'plantInformationGrid'", AutoFixedHeightGridView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    // One lookup feeds both the plantInformationTree field and the onViewClicked listener.
    view = Utils.findRequiredView(source, R.id.plant_information_tree, "field 'plantInformationTree' and method 'onViewClicked'");
    target.plantInformationTree = Utils.castView(view, R.id.plant_information_tree, "field 'plantInformationTree'", LinearLayout.class);
    view2131296825 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens the tree screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.plantInformationLoad = Utils.findRequiredViewAsType(source, R.id.plant_information_load, "field 'plantInformationLoad'", ImageView.class);
    target.plantInformationLoadLayout = Utils.findRequiredViewAsType(source, R.id.plant_information_load_layout, "field 'plantInformationLoadLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantMain target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plantInformationGrid = null;
    target.searchLayout = null;
    target.plantInformationTree = null;
    target.plantInformationLoad = null;
    target.plantInformationLoadLayout = null;

    // Removing the listener stops the view from calling back into a fragment whose fields are now
    // null.
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
  }
}
