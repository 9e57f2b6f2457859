/*
 * Binds NetQuadratActivty's four view fields and its shut-button click, and undoes both in unbind.
 * The one-argument constructor searches the activity window's decor view. It therefore has to run
 * after setContentView, which is the order onCreate follows before calling ButterKnife.bind(this).
 * The shut button's listener calls onViewClicked with no argument. The button is kept here only so
 * unbind can remove that listener. After unbind the target is null, and a second call throws.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.netquadrat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class NetQuadratActivty_ViewBinding implements Unbinder {
  private NetQuadratActivty target;

  private View netquadraShutView;

  @UiThread
  public NetQuadratActivty_ViewBinding(NetQuadratActivty target) {
    // The decor view contains the content view, so ids from the layout set by setContentView are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetQuadratActivty_ViewBinding(final NetQuadratActivty target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.sampleInformationList = Utils.findRequiredViewAsType(source, R.id.sample_information_list, "field 'sampleInformationList'", RecyclerView.class);
    target.sampleInformationLoad = Utils.findRequiredViewAsType(source, R.id.sample_information_load, "field 'sampleInformationLoad'", ImageView.class);
    target.sampleInformationLoadLayout = Utils.findRequiredViewAsType(source, R.id.sample_information_load_layout, "field 'sampleInformationLoadLayout'", LinearLayout.class);
    target.sampleInformationScroll = Utils.findRequiredViewAsType(source, R.id.sample_information_scroll, "field 'sampleInformationScroll'", NestedScrollView.class);
    // The button gets only a click binding and no field in the activity.
    view = Utils.findRequiredView(source, R.id.netquadray_shut, "method 'onViewClicked'");
    netquadraShutView = view;
    // The debouncing listener drops repeat taps until the main thread re-enables it, so finish is
    // requested once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetQuadratActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing is what makes a second unbind fail at the check above.
    this.target = null;

    target.sampleInformationList = null;
    target.sampleInformationLoad = null;
    target.sampleInformationLoadLayout = null;
    target.sampleInformationScroll = null;

    // Removing the listener drops its captured reference to the activity.
    netquadraShutView.setOnClickListener(null);
    netquadraShutView = null;
  }
}
