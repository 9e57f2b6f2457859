/*
 * Binds the five views of one grass result row onto a BottmGrassAdapter.ViewHolder and later
 * releases them. The constructor looks each view up by id inside the row and casts it to its
 * field's type, and unbind clears the fields again.
 */
package com.alvatec.lanzhouandroid.ui.discernment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.RoundImageView;

public class BottmGrassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BottmGrassAdapter.ViewHolder target;

  @UiThread
  public BottmGrassAdapter$ViewHolder_ViewBinding(BottmGrassAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing from the row or the view
    // has another type, and its message names the field.
    target.otherResultsImage = Utils.findRequiredViewAsType(source, R.id.other_results_image, "field 'otherResultsImage'", RoundImageView.class);
    target.otherResultsValue = Utils.findRequiredViewAsType(source, R.id.other_results_value, "field 'otherResultsValue'", TextView.class);
    target.otherResultIntroduce = Utils.findRequiredViewAsType(source, R.id.other_results_introduce, "field 'otherResultIntroduce'", TextView.class);
    target.otherResultsName = Utils.findRequiredViewAsType(source, R.id.other_results_name, "field 'otherResultsName'", TextView.class);
    target.otherResultsLatin = Utils.findRequiredViewAsType(source, R.id.other_results_latin, "field 'otherResultsLatin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottmGrassAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind fails here rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherResultsImage = null;
    target.otherResultsValue = null;
    target.otherResultIntroduce = null;
    target.otherResultsName = null;
    target.otherResultsLatin = null;
  }
}
