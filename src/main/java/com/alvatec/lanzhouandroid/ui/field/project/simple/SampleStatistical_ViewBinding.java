/*
 * Connects the SampleStatistical layout to the fragment. It sets the two EchartView fields from
 * the inflated view and clears them on unbind.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.EchartView;
import com.alvatec.lanzhouandroid.R;

public class SampleStatistical_ViewBinding implements Unbinder {
  private SampleStatistical target;

  @UiThread
  public SampleStatistical_ViewBinding(SampleStatistical target, View source) {
    this.target = target;

    // Throws if either id is missing or is not an EchartView.
    target.sampleStatisticalCharts1 = Utils.findRequiredViewAsType(source, R.id.sample_statistical_charts1, "field 'sampleStatisticalCharts1'", EchartView.class);
    target.sampleStatisticalCharts2 = Utils.findRequiredViewAsType(source, R.id.sample_statistical_charts2, "field 'sampleStatisticalCharts2'", EchartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SampleStatistical target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sampleStatisticalCharts1 = null;
    target.sampleStatisticalCharts2 = null;
  }
}
