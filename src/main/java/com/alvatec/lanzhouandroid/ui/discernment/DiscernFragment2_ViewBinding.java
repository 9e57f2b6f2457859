/*
 * Connects DiscernFragment2's annotated fields to views found by ID in the inflated layout, using
 * required lookups that fail if a view is missing or has the wrong type. Five of those views also
 * get a debouncing click listener that forwards to onViewClicked. Each of those five is kept in
 * its own field so unbind can detach its listener later. unbind clears the target's view fields
 * and those listeners, and it may run only once.
 */
package com.alvatec.lanzhouandroid.ui.discernment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.InterceptEventRelativeLayout;
import com.fenmenix.iflowercamera.SimpleCamera;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class DiscernFragment2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as released.
   */
  private DiscernFragment2 target;

  /**
   * This field and the four below hold the clickable views (close, back, take picture, gallery,
   * flash) only so unbind can remove their listeners.
   */
  private View view7f090120;

  private View view7f090132;

  private View view7f090351;

  private View view7f090150;

  private View view7f090121;

  @UiThread
  public DiscernFragment2_ViewBinding(final DiscernFragment2 target, View source) {
    this.target = target;

    View view;
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step.
    target.showStep = Utils.findRequiredViewAsType(source, R.id.showStep, "field 'showStep'", TextView.class);
    target.msgView = Utils.findRequiredViewAsType(source, R.id.msgView, "field 'msgView'", FrameLayout.class);
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.simpleCamera, "field 'mCameraView'", SimpleCamera.class);
    target.rlKeepScreenOn = Utils.findRequiredViewAsType(source, R.id.rl_keep_screen_on, "field 'rlKeepScreenOn'", InterceptEventRelativeLayout.class);
    target.discernTableLayout = Utils.findRequiredViewAsType(source, R.id.discern_table_layout, "field 'discernTableLayout'", LinearLayout.class);
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
    // Views with a click handler use findRequiredView and then castView, so the same View
    // reference can be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.discern_closs, "field 'discernCloss' and method 'onViewClicked'");
    target.discernCloss = Utils.castView(view, R.id.discern_closs, "field 'discernCloss'", ImageView.class);
    view7f090120 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to the fragment's
    // single onViewClicked switch, which tells the views apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fd_backView, "field 'fdBackView' and method 'onViewClicked'");
    target.fdBackView = Utils.castView(view, R.id.fd_backView, "field 'fdBackView'", ImageView.class);
    view7f090132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fdLoadingView = Utils.findRequiredViewAsType(source, R.id.fd_loadingView, "field 'fdLoadingView'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.take_pic, "field 'takePic' and method 'onViewClicked'");
    target.takePic = Utils.castView(view, R.id.take_pic, "field 'takePic'", ImageView.class);
    view7f090351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fdBottomCenterContainer = Utils.findRequiredViewAsType(source, R.id.fd_bottomCenterContainer, "field 'fdBottomCenterContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.gallery, "field 'gallery' and method 'onViewClicked'");
    target.gallery = Utils.castView(view, R.id.gallery, "field 'gallery'", LinearLayout.class);
    view7f090150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flashMode = Utils.findRequiredViewAsType(source, R.id.flashMode, "field 'flashMode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.discern_flashMode, "field 'discernFlashMode' and method 'onViewClicked'");
    target.discernFlashMode = Utils.castView(view, R.id.discern_flashMode, "field 'discernFlashMode'", LinearLayout.class);
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads and clears target first, so a second call fails with IllegalStateException instead of
   * nulling fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    DiscernFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field on the fragment so it no longer holds the layout's views.
    target.showStep = null;
    target.msgView = null;
    target.mCameraView = null;
    target.rlKeepScreenOn = null;
    target.discernTableLayout = null;
    target.slidingLayout = null;
    target.discernCloss = null;
    target.fdBackView = null;
    target.fdLoadingView = null;
    target.takePic = null;
    target.fdBottomCenterContainer = null;
    target.gallery = null;
    target.flashMode = null;
    target.discernFlashMode = null;

    // Removes each listener, whose callback still points at the fragment, from the stored view,
    // then drops the view reference.
    view7f090120.setOnClickListener(null);
    view7f090120 = null;
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
    view7f090351.setOnClickListener(null);
    view7f090351 = null;
    view7f090150.setOnClickListener(null);
    view7f090150 = null;
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
  }
}
