/*
 * Binds SimpleInformationform's tab row, pager, close view and submit view, and sends clicks on
 * the close and submit views to onViewClicked. unbind clears the four fields and both listeners.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class SimpleInformationform_ViewBinding implements Unbinder {
  private SimpleInformationform target;

  private View view2131231187;

  private View view2131231193;

  @UiThread
  public SimpleInformationform_ViewBinding(SimpleInformationform target) {
    // Uses the window's decor view as the root, so all four ids are searched for across the
    // activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleInformationform_ViewBinding(final SimpleInformationform target, View source) {
    this.target = target;

    View view;
    target.sampleInformationTabLayout = Utils.findRequiredViewAsType(source, R.id.sample_information_tab_layout, "field 'sampleInformationTabLayout'", LinearLayout.class);
    target.sampleInformationPage = Utils.findRequiredViewAsType(source, R.id.sample_information_page, "field 'sampleInformationPage'", ViewPager.class);
    // One lookup serves both the field and the click binding; castView then requires the view to
    // be an ImageView.
    view = Utils.findRequiredView(source, R.id.sample_information_end, "field 'sampleInformationEnd' and method 'onViewClicked'");
    target.sampleInformationEnd = Utils.castView(view, R.id.sample_information_end, "field 'sampleInformationEnd'", ImageView.class);
    view2131231187 = view;
    // The listener is debounced, so a quick repeat tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sample_information_submit, "field 'sampleInformationSubmit' and method 'onViewClicked'");
    target.sampleInformationSubmit = Utils.castView(view, R.id.sample_information_submit, "field 'sampleInformationSubmit'", TextView.class);
    view2131231193 = view;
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
    SimpleInformationform target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any second call to unbind throws.
    this.target = null;

    target.sampleInformationTabLayout = null;
    target.sampleInformationPage = null;
    target.sampleInformationEnd = null;
    target.sampleInformationSubmit = null;

    // Removing the listeners from the kept views ends their reference to the activity.
    view2131231187.setOnClickListener(null);
    view2131231187 = null;
    view2131231193.setOnClickListener(null);
    view2131231193 = null;
  }
}
