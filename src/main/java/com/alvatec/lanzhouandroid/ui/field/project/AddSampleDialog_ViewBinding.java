/*
 * Binds AddSampleDialog's name, longitude, latitude and address views from a source view, and
 * sends clicks on the address, close and ok views to the dialog's onViewClicked. The three
 * clickable views are kept in fields so that unbind can remove their listeners after it nulls the
 * dialog's view fields.
 */
package com.alvatec.lanzhouandroid.ui.field.project;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class AddSampleDialog_ViewBinding implements Unbinder {
  private AddSampleDialog target;

  private View view7f090069;

  private View view7f09006a;

  private View view7f09006e;

  @UiThread
  public AddSampleDialog_ViewBinding(final AddSampleDialog target, View source) {
    this.target = target;

    View view;
    target.addSampleDialogName = Utils.findRequiredViewAsType(source, R.id.add_sample_dialog_name, "field 'addSampleDialogName'", EditText.class);
    target.addSampleDialogLongitude = Utils.findRequiredViewAsType(source, R.id.add_sample_dialog_longitude, "field 'addSampleDialogLongitude'", EditText.class);
    target.addSampleDialogLatitude = Utils.findRequiredViewAsType(source, R.id.add_sample_dialog_latitude, "field 'addSampleDialogLatitude'", EditText.class);
    // The address view is both a bound field and a click target. It is found once, cast to
    // TextView for the field, and that same object then gets the listener.
    view = Utils.findRequiredView(source, R.id.add_sample_dialog_address, "field 'addSampleDialogAddress' and method 'onViewClicked'");
    target.addSampleDialogAddress = Utils.castView(view, R.id.add_sample_dialog_address, "field 'addSampleDialogAddress'", TextView.class);
    view7f090069 = view;
    // Debouncing drops a repeat click that arrives before the previous one is handled, so a quick
    // double tap on ok does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_sample_dialog_closs, "method 'onViewClicked'");
    view7f09006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_sample_dialog_ok, "method 'onViewClicked'");
    view7f09006e = view;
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
    AddSampleDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addSampleDialogName = null;
    target.addSampleDialogLongitude = null;
    target.addSampleDialogLatitude = null;
    target.addSampleDialogAddress = null;

    // All three listeners are detached, because each anonymous listener holds the dialog.
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
    view7f09006e.setOnClickListener(null);
    view7f09006e = null;
  }
}
