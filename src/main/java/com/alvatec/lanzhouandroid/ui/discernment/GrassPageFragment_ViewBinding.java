/*
 * Binds the views of a discernment bottom panel to fields of a GrassPageFragment and sends clicks
 * on the "more" text and the bottom layout to the fragment's onViewClicked. The constructor finds
 * each view by id in the source view and casts it to the field's type. It keeps the two clickable
 * views so that unbind can detach their listeners later. unbind clears the target reference, nulls
 * every bound field and removes both listeners; calling it a second time throws
 * IllegalStateException.
 */
package com.alvatec.lanzhouandroid.ui.discernment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.RoundImageView;

public class GrassPageFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value here marks the bindings as already cleared.
   */
  private GrassPageFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View discernBottomMoreView;

  private View discernBottomLayoutView;

  @UiThread
  public GrassPageFragment_ViewBinding(final GrassPageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not a
    // RoundImageView; the quoted field name appears in that exception's message.
    target.discernBottomImage = Utils.findRequiredViewAsType(source, R.id.discern_bottom_image, "field 'discernBottomImage'", RoundImageView.class);
    target.discernBottomValue = Utils.findRequiredViewAsType(source, R.id.discern_bottom_value, "field 'discernBottomValue'", TextView.class);
    target.discernBottomGrassLatin = Utils.findRequiredViewAsType(source, R.id.discern_bottom_grass_latin, "field 'discernBottomGrassLatin'", TextView.class);
    target.discernBottomGrassName = Utils.findRequiredViewAsType(source, R.id.discern_bottom_grass_name, "field 'discernBottomGrassName'", TextView.class);
    target.discernBottomGrassIntroduce = Utils.findRequiredViewAsType(source, R.id.discern_bottom_grass_introduce, "field 'discernBottomGrassIntroduce'", TextView.class);
    // The view is fetched as a plain View first because the same object both fills a field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.discern_bottom_more, "field 'discernBottomMore' and method 'onViewClicked'");
    target.discernBottomMore = Utils.castView(view, R.id.discern_bottom_more, "field 'discernBottomMore'", TextView.class);
    discernBottomMoreView = view;
    // The debouncing listener drops further clicks posted in the same frame, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discern_bottom_layout, "field 'discernBottomLayout' and method 'onViewClicked'");
    target.discernBottomLayout = Utils.castView(view, R.id.discern_bottom_layout, "field 'discernBottomLayout'", LinearLayout.class);
    discernBottomLayoutView = view;
    // Both listeners call the same method, so the fragment must tell the two views apart by the
    // clicked view's id.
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
    GrassPageFragment target = this.target;
    // Guards against a second unbind: the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discernBottomImage = null;
    target.discernBottomValue = null;
    target.discernBottomGrassLatin = null;
    target.discernBottomGrassName = null;
    target.discernBottomGrassIntroduce = null;
    target.discernBottomMore = null;
    target.discernBottomLayout = null;

    // The anonymous listeners capture target, so detaching them removes the last references this
    // binding holds to the fragment.
    discernBottomMoreView.setOnClickListener(null);
    discernBottomMoreView = null;
    discernBottomLayoutView.setOnClickListener(null);
    discernBottomLayoutView = null;
  }
}
