/*
 * Connects PlantKnowDetailsActivity's text, list, header, progress bar and scroll view fields to
 * views found by id, throwing if any is missing or mistyped. The close button gets no field; only
 * its click is wired to onViewClicked. unbind nulls every field and detaches that click listener,
 * and it may be called only once.
 */
package com.alvatec.lanzhouandroid.ui.plantknowledge;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.MyListView;

public class PlantKnowDetailsActivity_ViewBinding implements Unbinder {
  private PlantKnowDetailsActivity target;

  /**
   * The close button's view is kept only so unbind can remove its listener.
   */
  private View view2131296830;

  @UiThread
  public PlantKnowDetailsActivity_ViewBinding(PlantKnowDetailsActivity target) {
    // Uses the activity's window decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantKnowDetailsActivity_ViewBinding(final PlantKnowDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.plantDetailsText = Utils.findRequiredViewAsType(source, R.id.plant_details_text, "field 'plantDetailsText'", TextView.class);
    target.plantDetailsList = Utils.findRequiredViewAsType(source, R.id.plant_details_list, "field 'plantDetailsList'", MyListView.class);
    target.plantDetailsAssociated = Utils.findRequiredViewAsType(source, R.id.plant_details_associated, "field 'plantDetailsAssociated'", TextView.class);
    target.plantDetailsProgressbar = Utils.findRequiredViewAsType(source, R.id.plant_know_details_progressbar, "field 'plantDetailsProgressbar'", ProgressBar.class);
    target.plantKnowScrollview = Utils.findRequiredViewAsType(source, R.id.plant_know_scrollview, "field 'plantKnowScrollview'", NestedScrollView.class);
    // This lookup only wires a click, so the close button never gets a field on the activity.
    view = Utils.findRequiredView(source, R.id.plant_know_closs, "method 'onViewClicked'");
    view2131296830 = view;
    // Rapid repeat taps are dropped, so finish is requested once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantKnowDetailsActivity target = this.target;
    // A repeated unbind throws rather than clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plantDetailsText = null;
    target.plantDetailsList = null;
    target.plantDetailsAssociated = null;
    target.plantDetailsProgressbar = null;
    target.plantKnowScrollview = null;

    // Detaching the listener stops clicks from reaching the activity after its fields are cleared.
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
  }
}
