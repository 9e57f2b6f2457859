/*
 * Binds SimpleInformation's list and location text to their views and routes clicks on the form,
 * location and net-quadrat views to onViewClicked. unbind clears the fields and removes the
 * listeners again. Each clicked view is kept in a field so that its listener can be removed later.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class SimpleInformation_ViewBinding implements Unbinder {
  private SimpleInformation target;

  /**
   * This field and the next two are held only so that unbind can detach their click listeners.
   */
  private View view2131231191;

  private View view2131231196;

  private View view2131231186;

  @UiThread
  public SimpleInformation_ViewBinding(final SimpleInformation target, View source) {
    this.target = target;

    View view;
    target.sampleInformationList = Utils.findRequiredViewAsType(source, R.id.sample_information_list, "field 'sampleInformationList'", RecyclerView.class);
    target.sampleInformationLocationText = Utils.findRequiredViewAsType(source, R.id.sample_information_location_text, "field 'sampleInformationLocationText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sample_information_from, "method 'onViewClicked'");
    view2131231191 = view;
    // The debouncing listener ignores further taps until its posted re-enable runs, which keeps a
    // quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sample_information_location, "method 'onViewClicked'");
    view2131231196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sample_information_netquadrat, "method 'onViewClicked'");
    view2131231186 = view;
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
    SimpleInformation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any second call to unbind throws.
    this.target = null;

    target.sampleInformationList = null;
    target.sampleInformationLocationText = null;

    // Removing each listener drops the view's reference to the fragment.
    view2131231191.setOnClickListener(null);
    view2131231191 = null;
    view2131231196.setOnClickListener(null);
    view2131231196 = null;
    view2131231186.setOnClickListener(null);
    view2131231186 = null;
  }
}
