/*
 * Binds the four views GrasslandMain uses from a given root view into its fields, and clears them
 * on unbind. Each lookup throws if the id is missing or the view has another type, so a layout
 * without one of these ids fails at bind time. A second unbind throws because target is cleared
 * first.
 */
package com.alvatec.lanzhouandroid.ui.grassland;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class GrasslandMain_ViewBinding implements Unbinder {
  private GrasslandMain target;

  @UiThread
  public GrasslandMain_ViewBinding(GrasslandMain target, View source) {
    this.target = target;

    // The string names the field only for the error message if the lookup fails.
    target.grasslandTypeList = Utils.findRequiredViewAsType(source, R.id.grassland_type_list, "field 'grasslandTypeList'", ListView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.grasslandLoad = Utils.findRequiredViewAsType(source, R.id.grassland_load, "field 'grasslandLoad'", ImageView.class);
    target.grasslandLoadLayout = Utils.findRequiredViewAsType(source, R.id.grassland_load_layout, "field 'grasslandLoadLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrasslandMain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grasslandTypeList = null;
    target.searchLayout = null;
    target.grasslandLoad = null;
    target.grasslandLoadLayout = null;
  }
}
