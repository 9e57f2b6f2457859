/*
 * Connects the four views PlantKnowMain uses (its list, search bar, loader image and loader
 * container) to the fragment's fields, and clears them again. The constructor finds each id under
 * the inflated root and assigns it, throwing if a view is missing or of the wrong class. unbind
 * nulls the fields and may run only once.
 */
package com.alvatec.lanzhouandroid.ui.plantknowledge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class PlantKnowMain_ViewBinding implements Unbinder {
  private PlantKnowMain target;

  @UiThread
  public PlantKnowMain_ViewBinding(PlantKnowMain target, View source) {
    this.target = target;

    // A missing or mistyped view throws here while the fragment's view is being created, not later
    // when the field is first used.
    target.plantKnowList = Utils.findRequiredViewAsType(source, R.id.plant_know_list, "field 'plantKnowList'", ListView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.knowledgeLoad = Utils.findRequiredViewAsType(source, R.id.knowledge_load, "field 'knowledgeLoad'", ImageView.class);
    target.knowledgeLoadLayout = Utils.findRequiredViewAsType(source, R.id.knowledge_load_layout, "field 'knowledgeLoadLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantKnowMain target = this.target;
    // A repeated unbind throws because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, PlantKnowMain's request callbacks see plantKnowList == null and skip
    // updating the destroyed view.
    target.plantKnowList = null;
    target.searchLayout = null;
    target.knowledgeLoad = null;
    target.knowledgeLoadLayout = null;
  }
}
