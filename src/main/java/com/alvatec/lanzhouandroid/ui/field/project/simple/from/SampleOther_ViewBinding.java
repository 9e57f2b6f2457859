/*
 * Assigns the ListView from the layout to SampleOther.sampleOtherList and clears it on unbind.
 * Because unbind nulls the target first, a second call throws.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.from;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class SampleOther_ViewBinding implements Unbinder {
  private SampleOther target;

  @UiThread
  public SampleOther_ViewBinding(SampleOther target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a ListView.
    target.sampleOtherList = Utils.findRequiredViewAsType(source, R.id.sample_other_list, "field 'sampleOtherList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SampleOther target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sampleOtherList = null;
  }
}
