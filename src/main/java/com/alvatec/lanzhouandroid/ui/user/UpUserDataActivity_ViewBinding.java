/*
 * Connects UpUserDataActivity's annotated fields to views in its layout and sends clicks on the
 * six edit rows and the close control to onViewClicked. The constructor finds each view by id,
 * checks its type, and stores each clickable view so unbind can detach its listener later. unbind
 * clears the activity's view fields and drops every listener. A second call throws
 * IllegalStateException because target is already null.
 */
package com.alvatec.lanzhouandroid.ui.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UpUserDataActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. That null value is how a repeated unbind is
   * detected.
   */
  private UpUserDataActivity target;

  /**
   * Each of these fields holds one clickable view. They are kept only so unbind can remove the
   * listener and release the view.
   */
  private View view7f09039f;

  private View view7f09039d;

  private View view7f090399;

  private View view7f090394;

  private View view7f09039b;

  private View view7f090397;

  private View view7f090395;

  /**
   * Uses the window's decor view as the search root, so lookups cover the activity's whole view
   * tree. This requires setContentView to have run first.
   */
  @UiThread
  public UpUserDataActivity_ViewBinding(UpUserDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpUserDataActivity_ViewBinding(final UpUserDataActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type. The description string names the
    // field in that error.
    target.upuserPortrait = Utils.findRequiredViewAsType(source, R.id.upuser_portrait, "field 'upuserPortrait'", CircleImageView.class);
    // Each clickable row is found once and then used for both the field and the listener, so the
    // click always comes from the same view the field refers to.
    view = Utils.findRequiredView(source, R.id.upuser_portrait_layout, "field 'upuserPortraitLayout' and method 'onViewClicked'");
    target.upuserPortraitLayout = Utils.castView(view, R.id.upuser_portrait_layout, "field 'upuserPortraitLayout'", FrameLayout.class);
    view7f09039f = view;
    // Butter Knife's debouncing listener ignores a click that follows too closely on the previous
    // one, so a quick double tap opens at most one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.upuserName = Utils.findRequiredViewAsType(source, R.id.upuser_name, "field 'upuserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upuser_name_layout, "field 'upuserNameLayout' and method 'onViewClicked'");
    target.upuserNameLayout = Utils.castView(view, R.id.upuser_name_layout, "field 'upuserNameLayout'", FrameLayout.class);
    view7f09039d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.upuserGender = Utils.findRequiredViewAsType(source, R.id.upuser_gender, "field 'upuserGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upuser_gender_layout, "field 'upuserGenderLayout' and method 'onViewClicked'");
    target.upuserGenderLayout = Utils.castView(view, R.id.upuser_gender_layout, "field 'upuserGenderLayout'", FrameLayout.class);
    view7f090399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.upuserAddress = Utils.findRequiredViewAsType(source, R.id.upuser_address, "field 'upuserAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upuser_address_layout, "field 'upuserAddressLayout' and method 'onViewClicked'");
    target.upuserAddressLayout = Utils.castView(view, R.id.upuser_address_layout, "field 'upuserAddressLayout'", FrameLayout.class);
    view7f090394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.upuserEmail = Utils.findRequiredViewAsType(source, R.id.upuser_email, "field 'upuserEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upuser_email_layout, "field 'upuserEmailLayout' and method 'onViewClicked'");
    target.upuserEmailLayout = Utils.castView(view, R.id.upuser_email_layout, "field 'upuserEmailLayout'", FrameLayout.class);
    view7f090397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.upuserIntroduce = Utils.findRequiredViewAsType(source, R.id.upuser_introduce, "field 'upuserIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upuser_introduce_layout, "field 'upuserIntroduceLayout' and method 'onViewClicked'");
    target.upuserIntroduceLayout = Utils.castView(view, R.id.upuser_introduce_layout, "field 'upuserIntroduceLayout'", FrameLayout.class);
    view7f09039b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close control has no field in the activity, so the view is kept only for its listener.
    view = Utils.findRequiredView(source, R.id.upuser_closs, "method 'onViewClicked'");
    view7f090395 = view;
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
    UpUserDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding. Code that runs
    // later in the activity sees null views.
    target.upuserPortrait = null;
    target.upuserPortraitLayout = null;
    target.upuserName = null;
    target.upuserNameLayout = null;
    target.upuserGender = null;
    target.upuserGenderLayout = null;
    target.upuserAddress = null;
    target.upuserAddressLayout = null;
    target.upuserEmail = null;
    target.upuserEmailLayout = null;
    target.upuserIntroduce = null;
    target.upuserIntroduceLayout = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into onViewClicked.
    view7f09039f.setOnClickListener(null);
    view7f09039f = null;
    view7f09039d.setOnClickListener(null);
    view7f09039d = null;
    view7f090399.setOnClickListener(null);
    view7f090399 = null;
    view7f090394.setOnClickListener(null);
    view7f090394 = null;
    view7f090397.setOnClickListener(null);
    view7f090397 = null;
    view7f09039b.setOnClickListener(null);
    view7f09039b = null;
    view7f090395.setOnClickListener(null);
    view7f090395 = null;
  }
}
