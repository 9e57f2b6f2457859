/*
 * Binds the name and value text views of one NetTemplateAdapter row to its ViewHolder, and clears
 * them on unbind. A missing or mistyped view makes the lookup throw. A second unbind throws
 * because target is already null.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.netquadrat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class NetTemplateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NetTemplateAdapter.ViewHolder target;

  @UiThread
  public NetTemplateAdapter$ViewHolder_ViewBinding(NetTemplateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.templateItemName = Utils.findRequiredViewAsType(source, R.id.template_item_name, "field 'templateItemName'", TextView.class);
    target.templateItemSp = Utils.findRequiredViewAsType(source, R.id.template_item_sp, "field 'templateItemSp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetTemplateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateItemName = null;
    target.templateItemSp = null;
  }
}
