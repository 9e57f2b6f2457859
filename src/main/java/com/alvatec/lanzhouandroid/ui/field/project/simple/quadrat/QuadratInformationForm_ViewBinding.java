/*
 * Connects a QuadratInformationForm to its views. The constructor finds the tab strip, the plant
 * tab, the pager and the loading layout by id and assigns them to the form's fields. It also gives
 * the close button a debounced click listener that calls onViewClicked. unbind may run only once.
 * It nulls those fields and removes the listener.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.quadrat;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

@SuppressWarnings("UnusedAssignment")
public class QuadratInformationForm_ViewBinding implements Unbinder {
  private QuadratInformationForm target;

  private View quadratInformationClossView;

  @UiThread
  public QuadratInformationForm_ViewBinding(QuadratInformationForm target) {
    // The decor view of the window is the root for all lookups, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuadratInformationForm_ViewBinding(final QuadratInformationForm target, View source) {
    this.target = target;

    View view;
    target.quadratInformationTabLayout = Utils.findRequiredViewAsType(source, R.id.quadrat_information_tab_layout, "field 'quadratInformationTabLayout'", LinearLayout.class);
    target.quadratInformationTab2 = Utils.findRequiredViewAsType(source, R.id.quadrat_information_tab2, "field 'quadratInformationTab2'", LinearLayout.class);
    target.quadratInformationPage = Utils.findRequiredViewAsType(source, R.id.quadrat_information_page, "field 'quadratInformationPage'", ViewPager.class);
    target.informationLoadLayout = Utils.findRequiredViewAsType(source, R.id.information_load_layout, "field 'informationLoadLayout'", LinearLayout.class);
    // The close button is bound only for its click, so this class keeps the only reference to it
    // for unbind.
    view = Utils.findRequiredView(source, R.id.quadrat_information_closs, "method 'onViewClicked'");
    quadratInformationClossView = view;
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
    QuadratInformationForm target = this.target;
    // A second call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quadratInformationTabLayout = null;
    target.quadratInformationTab2 = null;
    target.quadratInformationPage = null;
    target.informationLoadLayout = null;

    quadratInformationClossView.setOnClickListener(null);
    quadratInformationClossView = null;
  }
}
