/*
 * Binds QuadratOther's list field to the ListView found by id in the given view, and clears that
 * field again on unbind.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.quadrat;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class QuadratOther_ViewBinding implements Unbinder {
  private QuadratOther target;

  @UiThread
  public QuadratOther_ViewBinding(QuadratOther target, View source) {
    this.target = target;

    // Fails with an exception when the view lacks the id or holds a view of another type.
    target.quadratOtherList = Utils.findRequiredViewAsType(source, R.id.quadrat_other_list, "field 'quadratOtherList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuadratOther target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quadratOtherList = null;
  }
}
