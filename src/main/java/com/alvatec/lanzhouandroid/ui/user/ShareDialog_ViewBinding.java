/*
 * Looks up the share dialog's image view and frame layout by id, assigns them to its fields and
 * clears them again on unbind; a missing id or a wrong view type throws when the dialog binds.
 */
package com.alvatec.lanzhouandroid.ui.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    target.shareDialogImage = Utils.findRequiredViewAsType(source, R.id.share_dialog_image, "field 'shareDialogImage'", ImageView.class);
    target.shareDialogLayout = Utils.findRequiredViewAsType(source, R.id.share_dialog_layout, "field 'shareDialogLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareDialogImage = null;
    target.shareDialogLayout = null;
  }
}
