/*
 * Fills the seven view fields of a GrassPagerAdapter.ViewHolder from a row view and clears them
 * again on unbind. Unlike the fragment binding, this one attaches no click listeners, so unbind
 * only has to null the fields. The constructor throws as soon as any id is missing or has the
 * wrong view type. unbind throws if it is called twice.
 */
package com.alvatec.lanzhouandroid.ui.discernment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.RoundImageView;

public class GrassPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means this binding has already been released.
   */
  private GrassPagerAdapter.ViewHolder target;

  @UiThread
  public GrassPagerAdapter$ViewHolder_ViewBinding(GrassPagerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the result to the given class; on failure the
    // quoted field name appears in the exception text.
    target.discernBottomImage = Utils.findRequiredViewAsType(source, R.id.discern_bottom_image, "field 'discernBottomImage'", RoundImageView.class);
    target.discernBottomValue = Utils.findRequiredViewAsType(source, R.id.discern_bottom_value, "field 'discernBottomValue'", TextView.class);
    target.discernBottomGrassLatin = Utils.findRequiredViewAsType(source, R.id.discern_bottom_grass_latin, "field 'discernBottomGrassLatin'", TextView.class);
    target.discernBottomGrassName = Utils.findRequiredViewAsType(source, R.id.discern_bottom_grass_name, "field 'discernBottomGrassName'", TextView.class);
    target.discernBottomGrassIntroduce = Utils.findRequiredViewAsType(source, R.id.discern_bottom_grass_introduce, "field 'discernBottomGrassIntroduce'", TextView.class);
    target.discernBottomMore = Utils.findRequiredViewAsType(source, R.id.discern_bottom_more, "field 'discernBottomMore'", TextView.class);
    // discern_bottom_layout is bound as a LinearLayout, so the layout file must declare that id on
    // a LinearLayout or the cast fails.
    target.discernBottomLayout = Utils.findRequiredViewAsType(source, R.id.discern_bottom_layout, "field 'discernBottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrassPagerAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row views be released even while the holder object itself is
    // still referenced.
    target.discernBottomImage = null;
    target.discernBottomValue = null;
    target.discernBottomGrassLatin = null;
    target.discernBottomGrassName = null;
    target.discernBottomGrassIntroduce = null;
    target.discernBottomMore = null;
    target.discernBottomLayout = null;
  }
}
