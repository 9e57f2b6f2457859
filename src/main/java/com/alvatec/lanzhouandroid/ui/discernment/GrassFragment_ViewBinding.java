/*
 * Binds GrassFragment's pager, arrows and title to its fields and routes taps on both arrows and
 * the close icon to onViewClicked. The close icon is looked up only to attach its listener, so the
 * fragment has no field for it. Every view id is required. unbind clears the fields and listeners
 * and throws if it is called a second time.
 */
package com.alvatec.lanzhouandroid.ui.discernment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class GrassFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null after unbind.
   */
  private GrassFragment target;

  private View discernBottomLeftView;
  private View discernBottomRightView;
  private View discernBottomClossView;

  @UiThread
  public GrassFragment_ViewBinding(final GrassFragment target, View source) {
    this.target = target;

    View view;
    target.discernBottomPager = Utils.findRequiredViewAsType(source, R.id.discern_bottom_pager, "field 'discernBottomPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.discern_bottom_left, "field 'discernBottomLeft' and method 'onViewClicked'");
    target.discernBottomLeft = Utils.castView(view, R.id.discern_bottom_left, "field 'discernBottomLeft'", ImageView.class);
    discernBottomLeftView = view;
    // The debouncing listener filters rapid repeated taps before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discern_bottom_right, "field 'discernBottomRight' and method 'onViewClicked'");
    target.discernBottomRight = Utils.castView(view, R.id.discern_bottom_right, "field 'discernBottomRight'", ImageView.class);
    discernBottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.discernBottomTv = Utils.findRequiredViewAsType(source, R.id.discern_bottom_tv, "field 'discernBottomTv'", TextView.class);
    // The error text names only the method, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.discern_bottom_closs, "method 'onViewClicked'");
    discernBottomClossView = view;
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
    GrassFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discernBottomPager = null;
    target.discernBottomLeft = null;
    target.discernBottomRight = null;
    target.discernBottomTv = null;

    // The listeners are removed so the views stop holding the fragment through the click
    // callbacks.
    discernBottomLeftView.setOnClickListener(null);
    discernBottomLeftView = null;
    discernBottomRightView.setOnClickListener(null);
    discernBottomRightView = null;
    discernBottomClossView.setOnClickListener(null);
    discernBottomClossView = null;
  }
}
