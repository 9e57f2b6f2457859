/*
 * Connects a Projectinformation to its inflated layout: it finds the grid, the map text view and
 * the sample RecyclerView by id, casts them to their types and assigns them to the fragment's
 * fields. Clicks on the two map views go to target.onViewClicked through debouncing listeners.
 * unbind undoes all of this and may be called only once.
 */
package com.alvatec.lanzhouandroid.ui.field.project;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class Projectinformation_ViewBinding implements Unbinder {
  private Projectinformation target;

  /**
   * Held so that unbind can remove the click listener from this view.
   */
  private View view2131297058;

  /**
   * The second clickable view has no field on the target, so this reference is the only handle
   * unbind has on it.
   */
  private View view2131297057;

  @UiThread
  public Projectinformation_ViewBinding(final Projectinformation target, View source) {
    this.target = target;

    View view;
    target.projectInforGrid = Utils.findRequiredViewAsType(source, R.id.project_infor_grid, "field 'projectInforGrid'", GridView.class);
    view = Utils.findRequiredView(source, R.id.simple_list_map, "field 'simpleListMap' and method 'onViewClicked'");
    target.simpleListMap = Utils.castView(view, R.id.simple_list_map, "field 'simpleListMap'", TextView.class);
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.simpleList = Utils.findRequiredViewAsType(source, R.id.simple_list, "field 'simpleList'", RecyclerView.class);
    // Looked up only to attach the click handler; nothing is stored on the target.
    view = Utils.findRequiredView(source, R.id.simple_list_map_utils, "method 'onViewClicked'");
    view2131297057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Projectinformation target = this.target;
    // The first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectInforGrid = null;
    target.simpleListMap = null;
    target.simpleList = null;

    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
  }
}
