/*
 * Binds UserMessageActivity's views. The constructor looks up the list, the close image, the load
 * image and both layouts, and sends clicks on the close image and the right button to
 * onViewClicked. The close image is both a field and a click source, so it is found once and then
 * cast; the right button is held only for its listener. unbind clears every field and listener and
 * may run only once.
 */
package com.alvatec.lanzhouandroid.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class UserMessageActivity_ViewBinding implements Unbinder {
  private UserMessageActivity target;

  private View view7f0901cd;

  private View view7f0901d4;

  @UiThread
  public UserMessageActivity_ViewBinding(UserMessageActivity target) {
    // Lookups start at the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMessageActivity_ViewBinding(final UserMessageActivity target, View source) {
    this.target = target;

    View view;
    target.userMessageList = Utils.findRequiredViewAsType(source, R.id.user_message_list, "field 'userMessageList'", ListView.class);
    // One lookup serves both the field and the click listener; castView checks that the found view
    // is an ImageView and throws otherwise.
    view = Utils.findRequiredView(source, R.id.message_closs, "field 'messageCloss' and method 'onViewClicked'");
    target.messageCloss = Utils.castView(view, R.id.message_closs, "field 'messageCloss'", ImageView.class);
    view7f0901cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messageLoad = Utils.findRequiredViewAsType(source, R.id.message_load, "field 'messageLoad'", ImageView.class);
    target.messageLoadLayout = Utils.findRequiredViewAsType(source, R.id.message_load_layout, "field 'messageLoadLayout'", LinearLayout.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'messageLayout'", LinearLayout.class);
    // The right button has no field in the activity; this reference exists only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.message_rightbt, "method 'onViewClicked'");
    view7f0901d4 = view;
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
    UserMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw at the check above.
    this.target = null;

    target.userMessageList = null;
    target.messageCloss = null;
    target.messageLoad = null;
    target.messageLoadLayout = null;
    target.messageLayout = null;

    // Listeners are removed so these views no longer reference this binding or the activity.
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
  }
}
