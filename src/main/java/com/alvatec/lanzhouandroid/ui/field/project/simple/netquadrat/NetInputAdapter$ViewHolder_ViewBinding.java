/*
 * Binds the text view of one list row onto a NetInputAdapter.ViewHolder and clears it on unbind.
 * The ViewHolder constructor calls ButterKnife.bind, so each newly inflated row gets its own
 * binding.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.netquadrat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class NetInputAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NetInputAdapter.ViewHolder target;

  @UiThread
  public NetInputAdapter$ViewHolder_ViewBinding(NetInputAdapter.ViewHolder target, View source) {
    this.target = target;

    // The row layout must contain this id as a TextView, otherwise this throws.
    target.inutItemEdit = Utils.findRequiredViewAsType(source, R.id.inut_item_edit, "field 'inutItemEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetInputAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once; a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inutItemEdit = null;
  }
}
