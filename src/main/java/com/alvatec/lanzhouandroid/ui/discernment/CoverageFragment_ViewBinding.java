/*
 * Binds CoverageFragment's three views and routes clicks on the image and the close icon to its
 * onViewClicked. The two clicked views are kept in fields so unbind can detach their listeners as
 * well as null the fragment's view fields.
 */
package com.alvatec.lanzhouandroid.ui.discernment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.RoundImageView;

public class CoverageFragment_ViewBinding implements Unbinder {
  private CoverageFragment target;

  /**
   * These references let unbind remove the listeners after the fragment's own fields are cleared.
   */
  private View coverageImageClickView;

  private View discernBottomClossClickView;

  @UiThread
  public CoverageFragment_ViewBinding(final CoverageFragment target, View source) {
    this.target = target;

    View view;
    // A plain lookup comes first because the same view both fills the field and gets the click
    // listener; the message names both uses.
    view = Utils.findRequiredView(source, R.id.coverage_image, "field 'coverageImage' and method 'onViewClicked'");
    target.coverageImage = Utils.castView(view, R.id.coverage_image, "field 'coverageImage'", RoundImageView.class);
    coverageImageClickView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.discernBottomCoverage = Utils.findRequiredViewAsType(source, R.id.discern_bottom_coverage, "field 'discernBottomCoverage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.discern_bottom_closs, "field 'discernBottomCloss' and method 'onViewClicked'");
    target.discernBottomCloss = Utils.castView(view, R.id.discern_bottom_closs, "field 'discernBottomCloss'", ImageView.class);
    discernBottomClossClickView = view;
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
    CoverageFragment target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverageImage = null;
    target.discernBottomCoverage = null;
    target.discernBottomCloss = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners.
    coverageImageClickView.setOnClickListener(null);
    coverageImageClickView = null;
    discernBottomClossClickView.setOnClickListener(null);
    discernBottomClossClickView = null;
  }
}
