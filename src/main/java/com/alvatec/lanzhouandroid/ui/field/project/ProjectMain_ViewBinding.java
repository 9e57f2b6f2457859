/*
 * Connects ProjectMain's annotated view fields to views found under its window's decor view.
 * Clicks on the close, QR-code and add-sample views are routed to onViewClicked through debounced
 * listeners. unbind reverses both steps. Each lookup fails immediately if a required id is missing
 * from the layout or has the wrong type, so layout edits must keep every bound id. unbind clears
 * the activity's view fields and listeners so they stop referencing the views. A second call
 * throws because target is already null.
 */
package com.alvatec.lanzhouandroid.ui.field.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class ProjectMain_ViewBinding implements Unbinder {
  private ProjectMain target;

  /**
   * The three click views are kept so unbind can remove their listeners.
   */
  private View view7f080100;

  private View view7f080108;

  private View view7f08007d;

  @UiThread
  public ProjectMain_ViewBinding(ProjectMain target) {
    // Uses the activity's whole window as the search root for all ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectMain_ViewBinding(final ProjectMain target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.fieldProjectLayout = Utils.findRequiredViewAsType(source, R.id.field_project_layout, "field 'fieldProjectLayout'", LinearLayout.class);
    target.projectMainName = Utils.findRequiredViewAsType(source, R.id.project_main_name, "field 'projectMainName'", TextView.class);
    target.projectMainDate = Utils.findRequiredViewAsType(source, R.id.project_main_date, "field 'projectMainDate'", TextView.class);
    target.projectMainDescription = Utils.findRequiredViewAsType(source, R.id.project_main_description, "field 'projectMainDescription'", TextView.class);
    target.projectMainProgressBar = Utils.findRequiredViewAsType(source, R.id.project_main_progress_bar, "field 'projectMainProgressBar'", ProgressBar.class);
    target.projectMainProgress = Utils.findRequiredViewAsType(source, R.id.project_main_progress, "field 'projectMainProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.field_project_finsh, "field 'fieldProjectFinsh' and method 'onViewClicked'");
    target.fieldProjectFinsh = Utils.castView(view, R.id.field_project_finsh, "field 'fieldProjectFinsh'", ImageView.class);
    view7f080100 = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so a double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.field_project_qr_code, "field 'fieldProjectQrCode' and method 'onViewClicked'");
    target.fieldProjectQrCode = Utils.castView(view, R.id.field_project_qr_code, "field 'fieldProjectQrCode'", ImageView.class);
    view7f080108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.projectState = Utils.findRequiredViewAsType(source, R.id.project_state, "field 'projectState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.project_add_sample, "field 'projectAddSample' and method 'onViewClicked'");
    target.projectAddSample = Utils.castView(view, R.id.project_add_sample, "field 'projectAddSample'", LinearLayout.class);
    view7f08007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectMain target = this.target;
    // target is nulled on the first unbind, so a repeated call fails here instead of clearing
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldProjectLayout = null;
    target.projectMainName = null;
    target.projectMainDate = null;
    target.projectMainDescription = null;
    target.projectMainProgressBar = null;
    target.projectMainProgress = null;
    target.fieldProjectFinsh = null;
    target.fieldProjectQrCode = null;
    target.projectState = null;
    target.projectAddSample = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view7f080100.setOnClickListener(null);
    view7f080100 = null;
    view7f080108.setOnClickListener(null);
    view7f080108 = null;
    view7f08007d.setOnClickListener(null);
    view7f08007d = null;
  }
}
