/*
 * Binds the four views of one template row into an AddTemplateAdapter.ViewHolder. Any missing id
 * makes the lookup fail. No listeners are set here, so unbind only nulls the holder's fields.
 */
package com.alvatec.lanzhouandroid.ui.field.project;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class AddTemplateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddTemplateAdapter.ViewHolder target;

  @UiThread
  public AddTemplateAdapter$ViewHolder_ViewBinding(AddTemplateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.templateItemName = Utils.findRequiredViewAsType(source, R.id.template_item_name, "field 'templateItemName'", TextView.class);
    target.templateItemValue = Utils.findRequiredViewAsType(source, R.id.template_item_value, "field 'templateItemValue'", EditText.class);
    target.templateItemSp = Utils.findRequiredViewAsType(source, R.id.template_item_sp, "field 'templateItemSp'", TextView.class);
    target.templateItemLayout = Utils.findRequiredViewAsType(source, R.id.template_item_layout, "field 'templateItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTemplateAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw rather than succeed silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateItemName = null;
    target.templateItemValue = null;
    target.templateItemSp = null;
    target.templateItemLayout = null;
  }
}
