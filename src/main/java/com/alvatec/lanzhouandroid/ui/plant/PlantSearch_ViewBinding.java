/*
 * Connects PlantSearch's close icon and grid fields to views found by id. The close icon's click
 * is routed to onViewClicked through a debouncing listener. unbind clears the fields, detaches
 * that listener, and works only once.
 */
package com.alvatec.lanzhouandroid.ui.plant;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.MyGridView;

public class PlantSearch_ViewBinding implements Unbinder {
  private PlantSearch target;

  private View view2131296790;

  @UiThread
  public PlantSearch_ViewBinding(PlantSearch target) {
    // With only the activity given, its window decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantSearch_ViewBinding(final PlantSearch target, View source) {
    this.target = target;

    View view;
    // One lookup provides both the plantCloss field and the view that gets the close handler.
    view = Utils.findRequiredView(source, R.id.plant_closs, "field 'plantCloss' and method 'onViewClicked'");
    target.plantCloss = Utils.castView(view, R.id.plant_closs, "field 'plantCloss'", ImageView.class);
    view2131296790 = view;
    // Rapid repeat taps are dropped, so finish is requested once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.plantSearchGrid = Utils.findRequiredViewAsType(source, R.id.plant_search_grid, "field 'plantSearchGrid'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantSearch target = this.target;
    // Calling unbind after bindings are cleared throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plantCloss = null;
    target.plantSearchGrid = null;

    // Detaching the listener keeps the view from calling into the activity after unbind.
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
  }
}
