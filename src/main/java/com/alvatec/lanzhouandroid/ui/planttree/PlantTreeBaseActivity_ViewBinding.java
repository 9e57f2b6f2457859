/*
 * Binds PlantTreeBaseActivity's views: fills the two RecyclerView fields and routes clicks on the
 * close view to onViewClicked, then undoes all of it in unbind.
 */
package com.alvatec.lanzhouandroid.ui.planttree;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class PlantTreeBaseActivity_ViewBinding implements Unbinder {
  private PlantTreeBaseActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View view7f090245;

  @UiThread
  public PlantTreeBaseActivity_ViewBinding(PlantTreeBaseActivity target) {
    // Looks views up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantTreeBaseActivity_ViewBinding(final PlantTreeBaseActivity target, View source) {
    this.target = target;

    View view;
    target.mRvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'mRvTitle'", RecyclerView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.planttree_closs, "method 'onViewClicked'");
    view7f090245 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantTreeBaseActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTitle = null;
    target.mRvContent = null;

    view7f090245.setOnClickListener(null);
    view7f090245 = null;
  }
}
