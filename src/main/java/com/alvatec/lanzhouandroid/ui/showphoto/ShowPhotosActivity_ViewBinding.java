/*
 * Looks up the five views ShowPhotosActivity declares with @BindView by their ids and assigns them
 * to its fields, then sets those fields to null on unbind. findRequiredViewAsType fails if a view
 * is missing or has another type, so the layout must contain every id. unbind may run once only.
 */
package com.alvatec.lanzhouandroid.ui.showphoto;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.StateNPSImageView;

public class ShowPhotosActivity_ViewBinding implements Unbinder {
  private ShowPhotosActivity target;

  @UiThread
  public ShowPhotosActivity_ViewBinding(ShowPhotosActivity target) {
    // Uses the window's decor view as the search root, so this must run after setContentView, as
    // in ShowPhotosActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPhotosActivity_ViewBinding(ShowPhotosActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.show_photos_ivp, "field 'mViewPager'", ViewPager.class);
    target.mSelectRl = Utils.findRequiredViewAsType(source, R.id.show_photos_select_rl, "field 'mSelectRl'", RelativeLayout.class);
    target.mSelectIv = Utils.findRequiredViewAsType(source, R.id.show_photos_select_siv, "field 'mSelectIv'", StateNPSImageView.class);
    target.mBeautifyTv = Utils.findRequiredViewAsType(source, R.id.show_photos_beautify_tv, "field 'mBeautifyTv'", TextView.class);
    target.mSelectTv = Utils.findRequiredViewAsType(source, R.id.show_photos_select_tv, "field 'mSelectTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPhotosActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSelectRl = null;
    target.mSelectIv = null;
    target.mBeautifyTv = null;
    target.mSelectTv = null;
  }
}
