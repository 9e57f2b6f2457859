/*
 * Fills the name text and row layout fields of a QuadratAdapter.ViewHolder from an item view and
 * nulls them on unbind.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.quadrat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class QuadratAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuadratAdapter.ViewHolder target;

  @UiThread
  public QuadratAdapter$ViewHolder_ViewBinding(QuadratAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws when the item view has no view with this id or the view is of another type. The
    // quoted field name is used in the message.
    target.sampleInformationName = Utils.findRequiredViewAsType(source, R.id.sample_information_name, "field 'sampleInformationName'", TextView.class);
    target.sampleInformationLayout = Utils.findRequiredViewAsType(source, R.id.sample_information_layout, "field 'sampleInformationLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuadratAdapter.ViewHolder target = this.target;
    // Fails on a second unbind, because the target reference is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sampleInformationName = null;
    target.sampleInformationLayout = null;
  }
}
