/*
 * Binds the views of FlowersFragment's layout to its fields and routes taps on the 'more' link,
 * the panel and the close icon to its onViewClicked. The constructor looks up each view by id and
 * throws if one is absent or of the wrong type. unbind reverses every step and may run only once.
 * The three clickable views are kept here so their listeners can still be removed after the
 * fragment's fields are nulled.
 */
package com.alvatec.lanzhouandroid.ui.discernment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.RoundImageView;

public class FlowersFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private FlowersFragment target;

  /**
   * Clickable views kept so unbind can detach their listeners.
   */
  private View discernBottomMoreView;
  private View discernBottomLayoutView;
  private View discernBottomClossView;

  @UiThread
  public FlowersFragment_ViewBinding(final FlowersFragment target, View source) {
    this.target = target;

    View view;
    target.discernBottomImage = Utils.findRequiredViewAsType(source, R.id.discern_bottom_image, "field 'discernBottomImage'", RoundImageView.class);
    target.discernBottomValue = Utils.findRequiredViewAsType(source, R.id.discern_bottom_value, "field 'discernBottomValue'", TextView.class);
    target.discernBottomGenera = Utils.findRequiredViewAsType(source, R.id.discern_bottom_genera, "field 'discernBottomGenera'", TextView.class);
    target.discernBottomPinyin = Utils.findRequiredViewAsType(source, R.id.discern_bottom_pinyin, "field 'discernBottomPinyin'", TextView.class);
    target.discernBottomName = Utils.findRequiredViewAsType(source, R.id.discern_bottom_name, "field 'discernBottomName'", TextView.class);
    target.discernBottomLatin = Utils.findRequiredViewAsType(source, R.id.discern_bottom_latin, "field 'discernBottomLatin'", TextView.class);
    // The description text appears only in the error message when the id is missing.
    view = Utils.findRequiredView(source, R.id.discern_bottom_more, "field 'discernBottomMore' and method 'onViewClicked'");
    target.discernBottomMore = Utils.castView(view, R.id.discern_bottom_more, "field 'discernBottomMore'", TextView.class);
    discernBottomMoreView = view;
    // The debouncing listener filters rapid repeated taps before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discern_bottom_layout, "field 'discernBottomLayout' and method 'onViewClicked'");
    target.discernBottomLayout = Utils.castView(view, R.id.discern_bottom_layout, "field 'discernBottomLayout'", LinearLayout.class);
    discernBottomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discern_bottom_closs, "field 'discernBottomCloss' and method 'onViewClicked'");
    target.discernBottomCloss = Utils.castView(view, R.id.discern_bottom_closs, "field 'discernBottomCloss'", ImageView.class);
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
    FlowersFragment target = this.target;
    // A second unbind throws here instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.discernBottomImage = null;
    target.discernBottomValue = null;
    target.discernBottomGenera = null;
    target.discernBottomPinyin = null;
    target.discernBottomName = null;
    target.discernBottomLatin = null;
    target.discernBottomMore = null;
    target.discernBottomLayout = null;
    target.discernBottomCloss = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // callbacks.
    discernBottomMoreView.setOnClickListener(null);
    discernBottomMoreView = null;
    discernBottomLayoutView.setOnClickListener(null);
    discernBottomLayoutView = null;
    discernBottomClossView.setOnClickListener(null);
    discernBottomClossView = null;
  }
}
