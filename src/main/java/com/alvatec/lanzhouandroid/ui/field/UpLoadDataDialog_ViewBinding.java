/*
 * Binds an UpLoadDataDialog's list and message views from a source view, and sends clicks on the
 * close and ok views to the dialog's onViewClicked. The constructor looks up each view by id, and
 * the Utils lookups fail if a required view is missing. The two clickable views are kept in fields
 * so that unbind can detach their listeners and release every reference.
 */
package com.alvatec.lanzhouandroid.ui.field;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.MyListView;

public class UpLoadDataDialog_ViewBinding implements Unbinder {
  private UpLoadDataDialog target;

  private View view7f09038d;

  private View view7f09038f;

  @UiThread
  public UpLoadDataDialog_ViewBinding(final UpLoadDataDialog target, View source) {
    this.target = target;

    View view;
    target.uploadDialogList = Utils.findRequiredViewAsType(source, R.id.upload_dialog_list, "field 'uploadDialogList'", MyListView.class);
    target.baseDialogMessage = Utils.findRequiredViewAsType(source, R.id.base_dialog_message, "field 'baseDialogMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload_dialog_closs, "method 'onViewClicked'");
    view7f09038d = view;
    // The library's DebouncingOnClickListener drops a second click that arrives before the first
    // has been handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_dialog_ok, "method 'onViewClicked'");
    view7f09038f = view;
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
    UpLoadDataDialog target = this.target;
    // Clearing target first makes a second unbind throw rather than null the same fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadDialogList = null;
    target.baseDialogMessage = null;

    // Both listeners are removed so the views no longer hold the dialog through their anonymous
    // listeners.
    view7f09038d.setOnClickListener(null);
    view7f09038d = null;
    view7f09038f.setOnClickListener(null);
    view7f09038f = null;
  }
}
