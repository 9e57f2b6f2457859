/*
 * Binds the text view of a BottomAdapter row holder: the constructor finds R.id.bottom_item_txt in
 * the row view and stores it in the holder, and unbind clears that field again.
 */
package com.alvatec.lanzhouandroid.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class BottomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BottomAdapter.ViewHolder target;

  @UiThread
  public BottomAdapter$ViewHolder_ViewBinding(BottomAdapter.ViewHolder target, View source) {
    this.target = target;

    target.bottomItemTxt = Utils.findRequiredViewAsType(source, R.id.bottom_item_txt, "field 'bottomItemTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomItemTxt = null;
  }
}
