/*
 * Connects a StatisticalAdapter.ViewHolder to a row view by finding the name and frequency
 * TextViews by id and assigning them to the holder's fields. unbind sets those fields and the
 * stored target to null; a second call throws IllegalStateException.
 */
package com.alvatec.lanzhouandroid.ui.field.project;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class StatisticalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StatisticalAdapter.ViewHolder target;

  @UiThread
  public StatisticalAdapter$ViewHolder_ViewBinding(StatisticalAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both ids must exist in the row layout with TextView type, otherwise the lookup fails.
    target.statisticalName = Utils.findRequiredViewAsType(source, R.id.statistical_name, "field 'statisticalName'", TextView.class);
    target.statisticalFrequency = Utils.findRequiredViewAsType(source, R.id.statistical_frequency, "field 'statisticalFrequency'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statisticalName = null;
    target.statisticalFrequency = null;
  }
}
