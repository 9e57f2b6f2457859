/*
 * Finds the login screen's views inside a root view, stores them in the activity's fields, and
 * sends clicks on four of them to the activity's single onViewClicked handler. The one-argument
 * constructor uses the window's decor view as that root. The four clickable views are also kept
 * here so that unbind can later detach their listeners. unbind must be called exactly once, after
 * which the activity's fields are null; a second call throws.
 */
package com.alvatec.lanzhouandroid.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class MobileLoginActivity_ViewBinding implements Unbinder {
  private MobileLoginActivity target;

  /**
   * Kept apart from the activity's fields because the agreement and close views have no field
   * there, yet unbind still has to reach every clickable view to remove its listener.
   */
  private View loginOkView;
  private View loginVerifyCodeView;
  private View loginAgreementView;
  private View loginClossView;

  @UiThread
  public MobileLoginActivity_ViewBinding(MobileLoginActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content view
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileLoginActivity_ViewBinding(final MobileLoginActivity target, View source) {
    this.target = target;

    // The lookup throws when the id is absent or the view has a different type; the quoted text
    // only names the field in that error message.
    target.loginPrincipal = Utils.findRequiredViewAsType(source, R.id.login_principal, "field 'loginPrincipal'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_ok, "field 'loginOk' and method 'onViewClicked'");
    target.loginOk = Utils.castView(view, R.id.login_ok, "field 'loginOk'", TextView.class);
    loginOkView = view;
    // Every clickable view calls the same onViewClicked, so the activity has to tell them apart by
    // the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_verify_code, "field 'loginVerifyCode' and method 'onViewClicked'");
    target.loginVerifyCode = Utils.castView(view, R.id.login_verify_code, "field 'loginVerifyCode'", TextView.class);
    loginVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    target.discernBottom2Name = Utils.findRequiredViewAsType(source, R.id.discern_bottom2_name, "field 'discernBottom2Name'", EditText.class);
    target.discernBottom2Email = Utils.findRequiredViewAsType(source, R.id.discern_bottom2_email, "field 'discernBottom2Email'", EditText.class);
    target.regisyeredLayout = Utils.findRequiredViewAsType(source, R.id.regisyered_layout, "field 'regisyeredLayout'", LinearLayout.class);
    // login_agreement and login_closs only get a click handler and are not stored in any activity
    // field.
    view = Utils.findRequiredView(source, R.id.login_agreement, "method 'onViewClicked'");
    loginAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_closs, "method 'onViewClicked'");
    loginClossView = view;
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
    MobileLoginActivity target = this.target;
    // Nulling target first makes any later call fail here rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPrincipal = null;
    target.loginPassword = null;
    target.loginOk = null;
    target.loginVerifyCode = null;
    target.loginLayout = null;
    target.discernBottom2Name = null;
    target.discernBottom2Email = null;
    target.regisyeredLayout = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable.
    loginOkView.setOnClickListener(null);
    loginOkView = null;
    loginVerifyCodeView.setOnClickListener(null);
    loginVerifyCodeView = null;
    loginAgreementView.setOnClickListener(null);
    loginAgreementView = null;
    loginClossView.setOnClickListener(null);
    loginClossView = null;
  }
}
