/*
 * Wires a GrasslandDetail2 instance to its layout. The constructor looks up each required view by
 * id and casts it into the matching field, and it attaches a debounced click handler to the close
 * image that forwards to onViewClicked. unbind reverses this by nulling every field and detaching
 * the listener. The one-argument constructor binds against the window's decor view, so it must run
 * after the layout is set. A binding can be cleared once; a second unbind throws.
 */
package com.alvatec.lanzhouandroid.ui.grassland;

import android.view.View;
import android.widget.ImageView;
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

public class GrasslandDetail2_ViewBinding implements Unbinder {
  private GrasslandDetail2 target;

  /**
   * Keeps the clicked view so unbind can remove its listener after the target's field has already
   * been nulled.
   */
  private View view7f09021d;

  @UiThread
  public GrasslandDetail2_ViewBinding(GrasslandDetail2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrasslandDetail2_ViewBinding(final GrasslandDetail2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.plant_details_closs, "field 'plantDetailsCloss' and method 'onViewClicked'");
    target.plantDetailsCloss = Utils.castView(view, R.id.plant_details_closs, "field 'plantDetailsCloss'", ImageView.class);
    view7f09021d = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has processed
    // the first one, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.plantDetailsProgressbar = Utils.findRequiredViewAsType(source, R.id.plant_details_progressbar, "field 'plantDetailsProgressbar'", ProgressBar.class);
    target.plantInformationName = Utils.findRequiredViewAsType(source, R.id.plant_information_name, "field 'plantInformationName'", TextView.class);
    target.plantInformationLtname = Utils.findRequiredViewAsType(source, R.id.plant_information_ltname, "field 'plantInformationLtname'", TextView.class);
    target.plantInformationIntroduce = Utils.findRequiredViewAsType(source, R.id.plant_information_introduce, "field 'plantInformationIntroduce'", TextView.class);
    target.plantInformationText = Utils.findRequiredViewAsType(source, R.id.plant_information_text, "field 'plantInformationText'", TextView.class);
    target.grasslandScoll = Utils.findRequiredViewAsType(source, R.id.grassland_scoll, "field 'grasslandScoll'", NestedScrollView.class);
    target.plantInformationList = Utils.findRequiredViewAsType(source, R.id.plant_information_list, "field 'plantInformationList'", MyListView.class);
    target.plantInformationAssociated = Utils.findRequiredViewAsType(source, R.id.plant_information_associated, "field 'plantInformationAssociated'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrasslandDetail2 target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plantDetailsCloss = null;
    target.plantDetailsProgressbar = null;
    target.plantInformationName = null;
    target.plantInformationLtname = null;
    target.plantInformationIntroduce = null;
    target.plantInformationText = null;
    target.grasslandScoll = null;
    target.plantInformationList = null;
    target.plantInformationAssociated = null;

    view7f09021d.setOnClickListener(null);
    view7f09021d = null;
  }
}
