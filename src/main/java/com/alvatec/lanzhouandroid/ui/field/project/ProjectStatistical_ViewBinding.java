/*
 * Assigns ProjectStatistical's seven annotated view fields from the fragment's inflated layout and
 * clears them again in unbind. Each lookup throws if its id is missing or of another type, so
 * these ids must stay in the fragment layout. No click listeners are set here; the fragment
 * attaches its list listener itself in onActivityCreated. unbind may run only once per binding,
 * because it nulls target and a second call throws.
 */
package com.alvatec.lanzhouandroid.ui.field.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.MyListView;

public class ProjectStatistical_ViewBinding implements Unbinder {
  private ProjectStatistical target;

  @UiThread
  public ProjectStatistical_ViewBinding(ProjectStatistical target, View source) {
    this.target = target;

    target.projectStatisticalList = Utils.findRequiredViewAsType(source, R.id.project_statistical_list, "field 'projectStatisticalList'", MyListView.class);
    target.statisticalLoad = Utils.findRequiredViewAsType(source, R.id.statistical_load, "field 'statisticalLoad'", ImageView.class);
    target.statisticalLoadLayout = Utils.findRequiredViewAsType(source, R.id.statistical_load_layout, "field 'statisticalLoadLayout'", LinearLayout.class);
    target.projectStatisticalScroll = Utils.findRequiredViewAsType(source, R.id.project_statistical_scroll, "field 'projectStatisticalScroll'", ScrollView.class);
    target.projectStatisticalHeighChart = Utils.findRequiredViewAsType(source, R.id.project_statistical_heigh_chart, "field 'projectStatisticalHeighChart'", LineChart.class);
    target.projectStatisticalFreshWeightChart = Utils.findRequiredViewAsType(source, R.id.project_statistical_freshWeight_chart, "field 'projectStatisticalFreshWeightChart'", LineChart.class);
    target.projectStatisticalCoverageChart = Utils.findRequiredViewAsType(source, R.id.project_statistical_coverage_chart, "field 'projectStatisticalCoverageChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectStatistical target = this.target;
    // A repeated unbind fails here, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectStatisticalList = null;
    target.statisticalLoad = null;
    target.statisticalLoadLayout = null;
    target.projectStatisticalScroll = null;
    target.projectStatisticalHeighChart = null;
    target.projectStatisticalFreshWeightChart = null;
    target.projectStatisticalCoverageChart = null;
  }
}
