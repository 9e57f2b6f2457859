/*
 * Fills a ViewHolder's title and author text views from a row view by id, throwing if either is
 * missing or of the wrong type. unbind nulls both fields.
 */
package com.alvatec.lanzhouandroid.ui.plantknowledge;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class PlantKnowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlantKnowAdapter.ViewHolder target;

  @UiThread
  public PlantKnowAdapter$ViewHolder_ViewBinding(PlantKnowAdapter.ViewHolder target, View source) {
    this.target = target;

    target.plantKnowTitle = Utils.findRequiredViewAsType(source, R.id.plant_know_title, "field 'plantKnowTitle'", TextView.class);
    target.plantKnowAuthor = Utils.findRequiredViewAsType(source, R.id.plant_know_author, "field 'plantKnowAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantKnowAdapter.ViewHolder target = this.target;
    // unbind is single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plantKnowTitle = null;
    target.plantKnowAuthor = null;
  }
}
