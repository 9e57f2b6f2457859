/*
 * Connects MyUserMain's annotated fields and its one click handler to the views of the inflated
 * layout, and undoes that link on unbind. The constructor looks up each required id in the source
 * view, casts it to the field's type and assigns it on the target. Views that also take a click
 * are kept in private fields here, so unbind can later remove their listeners. Every click
 * listener forwards the clicked view to target.onViewClicked, which switches on its id. unbind
 * nulls the target's fields and detaches every listener, and a second call throws.
 */
package com.alvatec.lanzhouandroid.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.WiperSwitch;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyUserMain_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings have already been
   * released.
   */
  private MyUserMain target;

  /**
   * Kept only so unbind can clear the listeners. Three of these views (url copy, feedback, about
   * us) have no field on the target.
   */
  private View myUserPortraitView;
  private View myUserNameView;
  private View myUserIntroduceView;
  private View myUserImageView;
  private View myUserNoticeView;
  private View myUserWikiView;
  private View myUserShareView;
  private View myUserExitView;
  private View myUserUrlCopyView;
  private View myUserFeedbackView;
  private View myUserAboutUsView;

  @UiThread
  public MyUserMain_ViewBinding(final MyUserMain target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this field and method, if the layout
    // lacks the id. A layout missing any of these views therefore fails at bind time, not on first
    // use.
    view = Utils.findRequiredView(source, R.id.my_user_portrait, "field 'myUserPortrait' and method 'onViewClicked'");
    // castView checks the view's type and reports the same field name if it is not a TextView.
    target.myUserPortrait = Utils.castView(view, R.id.my_user_portrait, "field 'myUserPortrait'", TextView.class);
    myUserPortraitView = view;
    // The debouncing listener drops a click that arrives before an earlier click from any view
    // bound this way has been re-enabled on the main thread. A double tap therefore opens only one
    // screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_user_name, "field 'myUserName' and method 'onViewClicked'");
    target.myUserName = Utils.castView(view, R.id.my_user_name, "field 'myUserName'", TextView.class);
    myUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_user_introduce, "field 'myUserIntroduce' and method 'onViewClicked'");
    target.myUserIntroduce = Utils.castView(view, R.id.my_user_introduce, "field 'myUserIntroduce'", TextView.class);
    myUserIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The permissions label, and later the two switches, get a field but no listener, so no local
    // reference is kept for them.
    target.myUserPermissions = Utils.findRequiredViewAsType(source, R.id.my_user_permissions, "field 'myUserPermissions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_user_image, "field 'myUserImage' and method 'onViewClicked'");
    target.myUserImage = Utils.castView(view, R.id.my_user_image, "field 'myUserImage'", CircleImageView.class);
    myUserImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_user_notice, "field 'myUserNotice' and method 'onViewClicked'");
    target.myUserNotice = Utils.castView(view, R.id.my_user_notice, "field 'myUserNotice'", LinearLayout.class);
    myUserNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_user_wiki, "field 'myUserWiki' and method 'onViewClicked'");
    target.myUserWiki = Utils.castView(view, R.id.my_user_wiki, "field 'myUserWiki'", LinearLayout.class);
    myUserWikiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_user_share, "field 'myUserShare' and method 'onViewClicked'");
    target.myUserShare = Utils.castView(view, R.id.my_user_share, "field 'myUserShare'", LinearLayout.class);
    myUserShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myUserSynchronization = Utils.findRequiredViewAsType(source, R.id.my_user_synchronization, "field 'myUserSynchronization'", WiperSwitch.class);
    target.myUserSave = Utils.findRequiredViewAsType(source, R.id.my_user_save, "field 'myUserSave'", WiperSwitch.class);
    view = Utils.findRequiredView(source, R.id.my_user_exit, "field 'myUserExit' and method 'onViewClicked'");
    target.myUserExit = Utils.castView(view, R.id.my_user_exit, "field 'myUserExit'", LinearLayout.class);
    myUserExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three ids carry only the click binding; MyUserMain has no field for them.
    view = Utils.findRequiredView(source, R.id.my_user_url_copy, "method 'onViewClicked'");
    myUserUrlCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_user_feedback, "method 'onViewClicked'");
    myUserFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_user_about_us, "method 'onViewClicked'");
    myUserAboutUsView = view;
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
    // Copying to a local and nulling the field before anything else makes a second unbind see null
    // and throw.
    MyUserMain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the old views.
    target.myUserPortrait = null;
    target.myUserName = null;
    target.myUserIntroduce = null;
    target.myUserPermissions = null;
    target.myUserImage = null;
    target.myUserNotice = null;
    target.myUserWiki = null;
    target.myUserShare = null;
    target.myUserSynchronization = null;
    target.myUserSave = null;
    target.myUserExit = null;

    // Removing each listener breaks the path from the views back to the fragment through the
    // anonymous callbacks.
    myUserPortraitView.setOnClickListener(null);
    myUserPortraitView = null;
    myUserNameView.setOnClickListener(null);
    myUserNameView = null;
    myUserIntroduceView.setOnClickListener(null);
    myUserIntroduceView = null;
    myUserImageView.setOnClickListener(null);
    myUserImageView = null;
    myUserNoticeView.setOnClickListener(null);
    myUserNoticeView = null;
    myUserWikiView.setOnClickListener(null);
    myUserWikiView = null;
    myUserShareView.setOnClickListener(null);
    myUserShareView = null;
    myUserExitView.setOnClickListener(null);
    myUserExitView = null;
    myUserUrlCopyView.setOnClickListener(null);
    myUserUrlCopyView = null;
    myUserFeedbackView.setOnClickListener(null);
    myUserFeedbackView = null;
    myUserAboutUsView.setOnClickListener(null);
    myUserAboutUsView = null;
  }
}
