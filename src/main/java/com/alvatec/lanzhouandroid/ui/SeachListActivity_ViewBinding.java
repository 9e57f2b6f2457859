/*
 * Connects SeachListActivity to its layout. The constructor looks up each bound view by id under
 * the given root, casts it, and stores it in the activity's field. It also gives the image, close
 * and spinner-row views debouncing click listeners that call onViewClicked. The one-argument
 * constructor uses the window's decor view as root, so setContentView must already have run.
 * unbind undoes this once by nulling the fields, removing the three listeners and dropping its own
 * references; a second call throws.
 */
package com.alvatec.lanzhouandroid.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class SeachListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private SeachListActivity target;

  /**
   * Held only so unbind can detach this view's click listener.
   */
  private View searchImageView;

  private View searchClossView;

  private View searchSpinnerLayoutView;

  @UiThread
  public SeachListActivity_ViewBinding(SeachListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeachListActivity_ViewBinding(final SeachListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is another type.
    // The quoted text names the field in that error.
    target.searchSpinner = Utils.findRequiredViewAsType(source, R.id.search_spinner, "field 'searchSpinner'", Spinner.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_image, "field 'searchImage' and method 'onViewClicked'");
    target.searchImage = Utils.castView(view, R.id.search_image, "field 'searchImage'", ImageView.class);
    searchImageView = view;
    // DebouncingOnClickListener ignores further clicks until it resets, so a rapid double tap on
    // search or close calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_closs, "field 'searchCloss' and method 'onViewClicked'");
    target.searchCloss = Utils.castView(view, R.id.search_closs, "field 'searchCloss'", TextView.class);
    searchClossView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.search_spinner_layout, "field 'searchSpinnerLayout' and method 'onViewClicked'");
    target.searchSpinnerLayout = Utils.castView(view, R.id.search_spinner_layout, "field 'searchSpinnerLayout'", LinearLayout.class);
    searchSpinnerLayoutView = view;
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
    SeachListActivity target = this.target;
    // The null target means unbind already ran; clearing twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchSpinner = null;
    target.searchEdit = null;
    target.searchImage = null;
    target.searchLayout = null;
    target.searchCloss = null;
    target.searchList = null;
    target.searchSpinnerLayout = null;

    searchImageView.setOnClickListener(null);
    searchImageView = null;
    searchClossView.setOnClickListener(null);
    searchClossView = null;
    searchSpinnerLayoutView.setOnClickListener(null);
    searchSpinnerLayoutView = null;
  }
}
