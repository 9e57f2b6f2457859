/*
 * Connects the SamlePhotoActivity layout to the activity. It sets the finish image and the grid
 * fields, and routes finish clicks through a debouncing listener to onViewClicked. unbind clears
 * the fields and the listener once.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class SamlePhotoActivity_ViewBinding implements Unbinder {
  private SamlePhotoActivity target;

  private View view2131296620;

  @UiThread
  public SamlePhotoActivity_ViewBinding(SamlePhotoActivity target) {
    // For an activity the activity's window decor view is searched as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SamlePhotoActivity_ViewBinding(final SamlePhotoActivity target, View source) {
    this.target = target;

    View view;
    // One view serves both as a bound field and as a click source, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.image_list_finish, "field 'imageListFinish' and method 'onViewClicked'");
    target.imageListFinish = Utils.castView(view, R.id.image_list_finish, "field 'imageListFinish'", ImageView.class);
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Throws if the grid id is missing or the view is not a GridView.
    target.imageListGrid = Utils.findRequiredViewAsType(source, R.id.image_list_grid, "field 'imageListGrid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SamlePhotoActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageListFinish = null;
    target.imageListGrid = null;

    view2131296620.setOnClickListener(null);
    view2131296620 = null;
  }
}
