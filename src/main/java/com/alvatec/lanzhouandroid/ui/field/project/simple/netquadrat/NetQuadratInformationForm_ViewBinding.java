/*
 * Connects the four @BindView fields of NetQuadratInformationForm to their views and routes clicks
 * on the close button to onViewClicked. unbind clears those fields and removes the click listener,
 * and a second call throws IllegalStateException.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.netquadrat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class NetQuadratInformationForm_ViewBinding implements Unbinder {
  private NetQuadratInformationForm target;

  /**
   * The close button is kept here only so unbind can detach its listener.
   */
  private View view7f090280;

  @UiThread
  public NetQuadratInformationForm_ViewBinding(NetQuadratInformationForm target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetQuadratInformationForm_ViewBinding(final NetQuadratInformationForm target,
      View source) {
    this.target = target;

    View view;
    target.quadratInformationTabLayout = Utils.findRequiredViewAsType(source, R.id.quadrat_information_tab_layout, "field 'quadratInformationTabLayout'", LinearLayout.class);
    target.quadratInformationPage = Utils.findRequiredViewAsType(source, R.id.quadrat_information_page, "field 'quadratInformationPage'", ViewPager.class);
    target.informationLoad = Utils.findRequiredViewAsType(source, R.id.information_load, "field 'informationLoad'", ImageView.class);
    target.informationLoadLayout = Utils.findRequiredViewAsType(source, R.id.information_load_layout, "field 'informationLoadLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.quadrat_information_closs, "method 'onViewClicked'");
    view7f090280 = view;
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession, so a double tap
    // calls onViewClicked once.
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
    NetQuadratInformationForm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quadratInformationTabLayout = null;
    target.quadratInformationPage = null;
    target.informationLoad = null;
    target.informationLoadLayout = null;

    // The listener is removed before the reference is dropped, so the button no longer holds the
    // activity through it.
    view7f090280.setOnClickListener(null);
    view7f090280 = null;
  }
}
