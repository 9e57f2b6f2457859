/*
 * Connects the AddQuadratDialog layout to the dialog. It finds the name EditText and the close and
 * OK buttons in the inflated view, and routes clicks on both buttons through debouncing listeners
 * to onViewClicked. unbind undoes this once.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class AddQuadratDialog_ViewBinding implements Unbinder {
  private AddQuadratDialog target;

  /**
   * Close and OK buttons are kept so that unbind can detach their listeners.
   */
  private View view2131296358;

  private View view2131296360;

  @UiThread
  public AddQuadratDialog_ViewBinding(AddQuadratDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or is not an EditText, and the message names the field.
    target.addQuadratDialogName = Utils.findRequiredViewAsType(source, R.id.add_quadrat_dialog_name, "field 'addQuadratDialogName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_quadrat_dialog_closs, "method 'onViewClicked'");
    view2131296358 = view;
    // Rapid repeated taps are debounced, so a double tap does not call onViewClicked twice at
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_quadrat_dialog_ok, "method 'onViewClicked'");
    view2131296360 = view;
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
    AddQuadratDialog target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addQuadratDialogName = null;

    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
  }
}
