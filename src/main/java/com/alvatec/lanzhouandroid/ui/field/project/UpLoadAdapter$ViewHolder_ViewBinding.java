/*
 * Connects an UpLoadAdapter.ViewHolder to a row view by finding the checkbox, the label and the
 * row layout by id and storing them in the holder. unbind sets all three fields and the target to
 * null, and throws IllegalStateException if it is called again.
 */
package com.alvatec.lanzhouandroid.ui.field.project;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class UpLoadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UpLoadAdapter.ViewHolder target;

  @UiThread
  public UpLoadAdapter$ViewHolder_ViewBinding(UpLoadAdapter.ViewHolder target, View source) {
    this.target = target;

    target.uploadItemChe = Utils.findRequiredViewAsType(source, R.id.upload_item_che, "field 'uploadItemChe'", CheckBox.class);
    target.uploadItemText = Utils.findRequiredViewAsType(source, R.id.upload_item_text, "field 'uploadItemText'", TextView.class);
    // Bound so that the adapter can make a tap anywhere on the row toggle the checkbox.
    target.uploadItemLayout = Utils.findRequiredViewAsType(source, R.id.upload_item_layout, "field 'uploadItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpLoadAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadItemChe = null;
    target.uploadItemText = null;
    target.uploadItemLayout = null;
  }
}
