/*
 * Fills the edit-field and add-icon fields of an InputAdapter.ViewHolder from a row view. On
 * unbind it drops its own target reference and then clears both fields.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.quadrat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class InputAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InputAdapter.ViewHolder target;

  @UiThread
  public InputAdapter$ViewHolder_ViewBinding(InputAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row lacks this id or the view is not an EditText. The quoted field name is put
    // in the error.
    target.inutItemEdit = Utils.findRequiredViewAsType(source, R.id.inut_item_edit, "field 'inutItemEdit'", EditText.class);
    target.inutItemAdd = Utils.findRequiredViewAsType(source, R.id.inut_item_add, "field 'inutItemAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inutItemEdit = null;
    target.inutItemAdd = null;
  }
}
