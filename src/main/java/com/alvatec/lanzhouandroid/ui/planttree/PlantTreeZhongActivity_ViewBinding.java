/*
 * Connects PlantTreeZhongActivity to its layout. The constructor looks up the title RecyclerView
 * and the close view and wires the close click to onViewClicked; unbind drops those references and
 * the listener.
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

public class PlantTreeZhongActivity_ViewBinding implements Unbinder {
  private PlantTreeZhongActivity target;

  private View planttreeClossView;

  @UiThread
  public PlantTreeZhongActivity_ViewBinding(PlantTreeZhongActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantTreeZhongActivity_ViewBinding(final PlantTreeZhongActivity target, View source) {
    this.target = target;

    View view;
    target.mRvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'mRvTitle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.planttree_closs, "method 'onViewClicked'");
    planttreeClossView = view;
    // The debouncing listener forwards the close click to onViewClicked.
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
    PlantTreeZhongActivity target = this.target;
    // A second unbind fails here, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTitle = null;

    planttreeClossView.setOnClickListener(null);
    planttreeClossView = null;
  }
}
