/*
 * Connects UserFeedbackActivity to its layout. The constructor looks up the two EditText fields
 * and wires the close and submit views to the activity's onViewClicked; unbind reverses all of it.
 * The target and both clickable views are kept in fields so unbind can clear them, and a second
 * unbind call throws.
 */
package com.alvatec.lanzhouandroid.ui.user;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class UserFeedbackActivity_ViewBinding implements Unbinder {
  private UserFeedbackActivity target;

  private View view7f0900da;

  private View view7f0903a4;

  @UiThread
  public UserFeedbackActivity_ViewBinding(UserFeedbackActivity target) {
    // With no view given, lookups start from the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFeedbackActivity_ViewBinding(final UserFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.userFeedbackContent = Utils.findRequiredViewAsType(source, R.id.user_feedback_content, "field 'userFeedbackContent'", EditText.class);
    target.userFeedbackMobile = Utils.findRequiredViewAsType(source, R.id.user_feedback_mobile, "field 'userFeedbackMobile'", EditText.class);
    // findRequiredView throws if the id is absent from the layout, so a layout without the close
    // or submit view fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view7f0900da = view;
    // The debouncing listener filters rapid repeat clicks before passing the clicked view on to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_feedback_submit, "method 'onViewClicked'");
    view7f0903a4 = view;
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
    UserFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind hits the check above and throws instead of
    // clearing twice.
    this.target = null;

    target.userFeedbackContent = null;
    target.userFeedbackMobile = null;

    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f0903a4.setOnClickListener(null);
    view7f0903a4 = null;
  }
}
