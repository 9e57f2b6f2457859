/*
 * Binds the single list view of NetQuadratOther and releases it on unbind, which throws if called
 * twice.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.netquadrat;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class NetQuadratOther_ViewBinding implements Unbinder {
  private NetQuadratOther target;

  @UiThread
  public NetQuadratOther_ViewBinding(NetQuadratOther target, View source) {
    this.target = target;

    target.quadratOtherList = Utils.findRequiredViewAsType(source, R.id.quadrat_other_list, "field 'quadratOtherList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetQuadratOther target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, quadratOtherList stays null until the fragment is bound again.
    target.quadratOtherList = null;
  }
}
