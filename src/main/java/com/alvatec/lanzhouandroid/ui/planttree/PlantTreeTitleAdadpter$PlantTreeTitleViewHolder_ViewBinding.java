/*
 * Binds a breadcrumb item's title text, arrow image and root view into a PlantTreeTitleViewHolder,
 * and clears those fields again in unbind.
 */
package com.alvatec.lanzhouandroid.ui.planttree;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class PlantTreeTitleAdadpter$PlantTreeTitleViewHolder_ViewBinding implements Unbinder {
  private PlantTreeTitleAdadpter.PlantTreeTitleViewHolder target;

  @UiThread
  public PlantTreeTitleAdadpter$PlantTreeTitleViewHolder_ViewBinding(
      PlantTreeTitleAdadpter.PlantTreeTitleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the item layout or has the wrong view type, so
    // the layout must keep tv_title, iv_arrow and ll_root with these types.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mRoot = Utils.findRequiredView(source, R.id.ll_root, "field 'mRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantTreeTitleAdadpter.PlantTreeTitleViewHolder target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvArrow = null;
    target.mRoot = null;
  }
}
