/*
 * Connects PlantDetail2's annotated view fields to the views in its layout and undoes that on
 * unbind. The two-argument constructor looks up each id under the given root, casts the view to
 * the field's type and assigns it. It also attaches a debouncing click listener to the close icon
 * that calls onViewClicked. unbind nulls every field and removes that listener, so it can run once
 * per binding, and a second call throws IllegalStateException.
 */
package com.alvatec.lanzhouandroid.ui.plant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.MyGridView;
import com.alvatec.lanzhouandroid.widget.MyListView;

public class PlantDetail2_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PlantDetail2 target;

  /**
   * The close-icon view, kept only so that unbind can remove its click listener.
   */
  private View view2131296797;

  @UiThread
  public PlantDetail2_ViewBinding(PlantDetail2 target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantDetail2_ViewBinding(final PlantDetail2 target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an IllegalStateException naming the quoted field when the id is
    // missing under source or the view has another type.
    target.plantDetailsPinyin = Utils.findRequiredViewAsType(source, R.id.plant_details_pinyin, "field 'plantDetailsPinyin'", TextView.class);
    target.plantDetailsName = Utils.findRequiredViewAsType(source, R.id.plant_details_name, "field 'plantDetailsName'", TextView.class);
    target.plantDetailsLtname = Utils.findRequiredViewAsType(source, R.id.plant_details_ltname, "field 'plantDetailsLtname'", TextView.class);
    target.plantDetailsAlname = Utils.findRequiredViewAsType(source, R.id.plant_details_alname, "field 'plantDetailsAlname'", TextView.class);
    target.plantDetailsFamily = Utils.findRequiredViewAsType(source, R.id.plant_details_family, "field 'plantDetailsFamily'", TextView.class);
    target.plantDetailsGenus = Utils.findRequiredViewAsType(source, R.id.plant_details_genus, "field 'plantDetailsGenus'", TextView.class);
    target.plantDetailsImageGrid = Utils.findRequiredViewAsType(source, R.id.plant_details_image_grid, "field 'plantDetailsImageGrid'", MyGridView.class);
    target.plantDetailsBriefText = Utils.findRequiredViewAsType(source, R.id.plant_details_brief_text, "field 'plantDetailsBriefText'", TextView.class);
    target.plantDetailsBriefLayout = Utils.findRequiredViewAsType(source, R.id.plant_details_brief_layout, "field 'plantDetailsBriefLayout'", LinearLayout.class);
    target.plantDetailsFormText = Utils.findRequiredViewAsType(source, R.id.plant_details_form_text, "field 'plantDetailsFormText'", TextView.class);
    target.plantDetailsFormLayout = Utils.findRequiredViewAsType(source, R.id.plant_details_form_layout, "field 'plantDetailsFormLayout'", LinearLayout.class);
    target.plantDetailsUseText = Utils.findRequiredViewAsType(source, R.id.plant_details_use_text, "field 'plantDetailsUseText'", TextView.class);
    target.plantDetailsUseLayout = Utils.findRequiredViewAsType(source, R.id.plant_details_use_layout, "field 'plantDetailsUseLayout'", LinearLayout.class);
    target.plantDetailsRegionText = Utils.findRequiredViewAsType(source, R.id.plant_details_region_text, "field 'plantDetailsRegionText'", TextView.class);
    target.plantDetailsRegionLayout = Utils.findRequiredViewAsType(source, R.id.plant_details_region_layout, "field 'plantDetailsRegionLayout'", LinearLayout.class);
    target.plantDetailsOriginText = Utils.findRequiredViewAsType(source, R.id.plant_details_origin_text, "field 'plantDetailsOriginText'", TextView.class);
    target.plantDetailsOriginLayout = Utils.findRequiredViewAsType(source, R.id.plant_details_origin_layout, "field 'plantDetailsOriginLayout'", LinearLayout.class);
    target.plantDetailsCareText = Utils.findRequiredViewAsType(source, R.id.plant_details_care_text, "field 'plantDetailsCareText'", TextView.class);
    target.plantDetailsCareLayout = Utils.findRequiredViewAsType(source, R.id.plant_details_care_layout, "field 'plantDetailsCareLayout'", LinearLayout.class);
    target.plantDetailsScrollview = Utils.findRequiredViewAsType(source, R.id.plant_details_scrollview, "field 'plantDetailsScrollview'", ScrollView.class);
    // Looked up untyped first because the same view serves both the field and the click method;
    // castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.plant_details_closs, "field 'plantDetailsCloss' and method 'onViewClicked'");
    target.plantDetailsCloss = Utils.castView(view, R.id.plant_details_closs, "field 'plantDetailsCloss'", ImageView.class);
    view2131296797 = view;
    // The debouncing listener ignores a click that follows another before the main thread has
    // moved on, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.plantDetailsProgressbar = Utils.findRequiredViewAsType(source, R.id.plant_details_progressbar, "field 'plantDetailsProgressbar'", ProgressBar.class);
    target.plantInformationList = Utils.findRequiredViewAsType(source, R.id.plant_information_list, "field 'plantInformationList'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantDetail2 target = this.target;
    // Guards against a second unbind; target is cleared before the fields so that the next call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in PlantDetail2 reads null.
    target.plantDetailsPinyin = null;
    target.plantDetailsName = null;
    target.plantDetailsLtname = null;
    target.plantDetailsAlname = null;
    target.plantDetailsFamily = null;
    target.plantDetailsGenus = null;
    target.plantDetailsImageGrid = null;
    target.plantDetailsBriefText = null;
    target.plantDetailsBriefLayout = null;
    target.plantDetailsFormText = null;
    target.plantDetailsFormLayout = null;
    target.plantDetailsUseText = null;
    target.plantDetailsUseLayout = null;
    target.plantDetailsRegionText = null;
    target.plantDetailsRegionLayout = null;
    target.plantDetailsOriginText = null;
    target.plantDetailsOriginLayout = null;
    target.plantDetailsCareText = null;
    target.plantDetailsCareLayout = null;
    target.plantDetailsScrollview = null;
    target.plantDetailsCloss = null;
    target.plantDetailsProgressbar = null;
    target.plantInformationList = null;

    // Removing the listener drops the anonymous class's hold on target; then the stored view
    // reference is released.
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
  }
}
