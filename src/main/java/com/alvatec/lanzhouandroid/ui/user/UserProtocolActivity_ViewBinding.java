/*
 * Binds UserProtocolActivity's close image and text view, and routes clicks on the close image to
 * onViewClicked, which takes no view argument. unbind clears both fields and the listener, and
 * throws if called a second time.
 */
package com.alvatec.lanzhouandroid.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

/**
 * 用户服务条款
 *
 */
public class UserProtocolActivity_ViewBinding implements Unbinder {
  private UserProtocolActivity target;

  private View view7f0903a1;

  @UiThread
  public UserProtocolActivity_ViewBinding(UserProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProtocolActivity_ViewBinding(final UserProtocolActivity target, View source) {
    this.target = target;

    View view;
    // The close image is both a field and a click source, so one lookup is cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.user_closs, "field 'userCloss' and method 'onViewClicked'");
    target.userCloss = Utils.castView(view, R.id.user_closs, "field 'userCloss'", ImageView.class);
    view7f0903a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Only userPrtotocolTv is set here; the activity's separate mUserPrtotocolTv field is filled
    // by its own findViewById.
    target.userPrtotocolTv = Utils.findRequiredViewAsType(source, R.id.user_prtotocol_tv, "field 'userPrtotocolTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind throw at the check above.
    this.target = null;

    target.userCloss = null;
    target.userPrtotocolTv = null;

    view7f0903a1.setOnClickListener(null);
    view7f0903a1 = null;
  }
}
