/*
 * Connects PlantTreeActivity's RecyclerView field and close button to its layout. The one-argument
 * constructor searches the window's decor view. The two-argument constructor looks up
 * rv_plant_tree and planttree_closs, keeping the close view so unbind can detach its click
 * listener. unbind clears both and may run only once.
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

public class PlantTreeActivity_ViewBinding implements Unbinder {
  private PlantTreeActivity target;

  private View plantTreeClossView;

  @UiThread
  public PlantTreeActivity_ViewBinding(PlantTreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantTreeActivity_ViewBinding(final PlantTreeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RecyclerView.
    target.mRvPlantTree = Utils.findRequiredViewAsType(source, R.id.rv_plant_tree, "field 'mRvPlantTree'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.planttree_closs, "method 'onViewClicked'");
    plantTreeClossView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls onViewClicked, and thus finish, only once.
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
    PlantTreeActivity target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPlantTree = null;

    // Removing the listener drops the anonymous listener's reference to the activity along with
    // the stored view.
    plantTreeClossView.setOnClickListener(null);
    plantTreeClossView = null;
  }
}
