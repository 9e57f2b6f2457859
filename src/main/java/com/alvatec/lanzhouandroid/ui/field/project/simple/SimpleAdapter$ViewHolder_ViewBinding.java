/*
 * Binds the three row views of a SimpleAdapter.ViewHolder: the constructor looks each one up by id
 * in the row view and casts it to its field's type, and unbind clears them again.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class SimpleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SimpleAdapter.ViewHolder target;

  @UiThread
  public SimpleAdapter$ViewHolder_ViewBinding(SimpleAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw an exception whose message
    // uses the quoted field text.
    target.sampleItemName = Utils.findRequiredViewAsType(source, R.id.sample_item_name, "field 'sampleItemName'", TextView.class);
    target.sampleItemNumber = Utils.findRequiredViewAsType(source, R.id.sample_item_number, "field 'sampleItemNumber'", TextView.class);
    target.sampleItemLayout = Utils.findRequiredViewAsType(source, R.id.sample_item_layout, "field 'sampleItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sampleItemName = null;
    target.sampleItemNumber = null;
    target.sampleItemLayout = null;

    this.target = null;
  }
}
