/*
 * Connects a QuadratBase to its inflated layout. The constructor looks up each view by id under
 * source, stores it in the matching field of target, and gives six of those views debounced click
 * listeners. Every listener calls target.onViewClicked with the clicked view. unbind reverses all
 * of this: it nulls the target's view fields and removes the listeners. It may run only once. The
 * constructor must run before target reads any bound field, and unbind must not be followed by any
 * use of those fields.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.quadrat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.AutoFixedHeightGridView;

@SuppressWarnings("UnusedAssignment")
public class QuadratBase_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind. Its being null is how unbind detects a second call.
   */
  private QuadratBase target;

  /**
   * The six View fields keep each clicked view, so that unbind can still reach it after target's
   * own fields are nulled. For the address-choose view this field is the only reference, because
   * target has no field for it.
   */
  private View quadratShootingLayoutView;

  private View quadratBaseGrazeLayoutView;

  private View quadratBaseElevationLayoutView;

  private View quadratBaseLongitudeLayoutView;

  private View quadratBaseCreateTimeView;

  private View quadratBaseAddressChooseView;

  @UiThread
  public QuadratBase_ViewBinding(final QuadratBase target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id and casts it to the given class. A missing id or a view
    // of the wrong type throws at once, so a layout change shows up here and not later as a null
    // field.
    target.quadratBaseName = Utils.findRequiredViewAsType(source, R.id.quadrat_base_name, "field 'quadratBaseName'", TextView.class);
    target.quadratBaseElevation = Utils.findRequiredViewAsType(source, R.id.quadrat_base_elevation, "field 'quadratBaseElevation'", EditText.class);
    target.quadratBaseLatitude = Utils.findRequiredViewAsType(source, R.id.quadrat_base_latitude, "field 'quadratBaseLatitude'", EditText.class);
    target.quadratBaseLongitude = Utils.findRequiredViewAsType(source, R.id.quadrat_base_longitude, "field 'quadratBaseLongitude'", EditText.class);
    target.quadratBaseSolarAltitude = Utils.findRequiredViewAsType(source, R.id.quadrat_base_solar_altitude, "field 'quadratBaseSolarAltitude'", EditText.class);
    target.quadratBaseSolarAzimuth = Utils.findRequiredViewAsType(source, R.id.quadrat_base_solar_azimuth, "field 'quadratBaseSolarAzimuth'", EditText.class);
    target.quadratBaseCloudCover = Utils.findRequiredViewAsType(source, R.id.quadrat_base_cloud_cover, "field 'quadratBaseCloudCover'", EditText.class);
    // A view that is both a field and a click target is found once as a plain View, cast for the
    // field, and then the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.quadrat_shooting_layout, "field 'quadratShootingLayout' and method 'onViewClicked'");
    target.quadratShootingLayout = Utils.castView(view, R.id.quadrat_shooting_layout, "field 'quadratShootingLayout'", LinearLayout.class);
    quadratShootingLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until the reset it posts to the main thread
    // has run, so a quick double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners lead into the same method, so onViewClicked must tell them apart by
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    target.quadratImagesGrid = Utils.findRequiredViewAsType(source, R.id.quadrat_images_grid, "field 'quadratImagesGrid'", AutoFixedHeightGridView.class);
    target.quadratBaseGraze = Utils.findRequiredViewAsType(source, R.id.quadrat_base_graze, "field 'quadratBaseGraze'", TextView.class);
    // For graze, elevation and longitude, the clickable view is the LinearLayout row. A separate
    // TextView inside the row is bound on its own line to show the value.
    view = Utils.findRequiredView(source, R.id.quadrat_base_graze_layout, "field 'quadratBaseGrazeLayout' and method 'onViewClicked'");
    target.quadratBaseGrazeLayout = Utils.castView(view, R.id.quadrat_base_graze_layout, "field 'quadratBaseGrazeLayout'", LinearLayout.class);
    quadratBaseGrazeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.quadratBaseElevationText = Utils.findRequiredViewAsType(source, R.id.quadrat_base_elevation_text, "field 'quadratBaseElevationText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quadrat_base_elevation_layout, "field 'quadratBaseElevationLayout' and method 'onViewClicked'");
    target.quadratBaseElevationLayout = Utils.castView(view, R.id.quadrat_base_elevation_layout, "field 'quadratBaseElevationLayout'", LinearLayout.class);
    quadratBaseElevationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.quadratBaseLongitudeText = Utils.findRequiredViewAsType(source, R.id.quadrat_base_longitude_text, "field 'quadratBaseLongitudeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quadrat_base_longitude_layout, "field 'quadratBaseLongitudeLayout' and method 'onViewClicked'");
    target.quadratBaseLongitudeLayout = Utils.castView(view, R.id.quadrat_base_longitude_layout, "field 'quadratBaseLongitudeLayout'", LinearLayout.class);
    quadratBaseLongitudeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.quadratBaseSize = Utils.findRequiredViewAsType(source, R.id.quadrat_base_size, "field 'quadratBaseSize'", EditText.class);
    target.quadratBaseNode = Utils.findRequiredViewAsType(source, R.id.quadrat_base_node, "field 'quadratBaseNode'", EditText.class);
    target.quadratPlantVisualCoverage = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_visual_coverage, "field 'quadratPlantVisualCoverage'", EditText.class);
    target.quadratPlantYelloGrass = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_yello_grass, "field 'quadratPlantYelloGrass'", EditText.class);
    // Unlike those rows, the create-time TextView is itself the click target.
    view = Utils.findRequiredView(source, R.id.quadrat_base_create_time, "field 'quadratBaseCreateTime' and method 'onViewClicked'");
    target.quadratBaseCreateTime = Utils.castView(view, R.id.quadrat_base_create_time, "field 'quadratBaseCreateTime'", TextView.class);
    quadratBaseCreateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.quadratBaseAddress = Utils.findRequiredViewAsType(source, R.id.quadrat_base_address, "field 'quadratBaseAddress'", TextView.class);
    target.quadratPlantFreshWeight = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_fresh_weight, "field 'quadratPlantFreshWeight'", EditText.class);
    target.quadratPlantDryWeight = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_dry_weight, "field 'quadratPlantDryWeight'", EditText.class);
    // Bound only for its click, with no field on target. This is why the message names just the
    // method.
    view = Utils.findRequiredView(source, R.id.quadrat_base_address_choose, "method 'onViewClicked'");
    quadratBaseAddressChooseView = view;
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
    // Copied to a local before this.target is cleared, so the rest of the method can still reach
    // the fields.
    QuadratBase target = this.target;
    // A second unbind throws here instead of writing into a target that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves target with no view references, so the view tree can be collected
    // while target lives on.
    target.quadratBaseName = null;
    target.quadratBaseElevation = null;
    target.quadratBaseLatitude = null;
    target.quadratBaseLongitude = null;
    target.quadratBaseSolarAltitude = null;
    target.quadratBaseSolarAzimuth = null;
    target.quadratBaseCloudCover = null;
    target.quadratShootingLayout = null;
    target.quadratImagesGrid = null;
    target.quadratBaseGraze = null;
    target.quadratBaseGrazeLayout = null;
    target.quadratBaseElevationText = null;
    target.quadratBaseElevationLayout = null;
    target.quadratBaseLongitudeText = null;
    target.quadratBaseLongitudeLayout = null;
    target.quadratBaseSize = null;
    target.quadratBaseNode = null;
    target.quadratPlantVisualCoverage = null;
    target.quadratPlantYelloGrass = null;
    target.quadratBaseCreateTime = null;
    target.quadratBaseAddress = null;
    target.quadratPlantFreshWeight = null;
    target.quadratPlantDryWeight = null;

    // The stored views are used here because target's fields are already null. Removing the
    // listeners drops their captured reference to target.
    quadratShootingLayoutView.setOnClickListener(null);
    quadratShootingLayoutView = null;
    quadratBaseGrazeLayoutView.setOnClickListener(null);
    quadratBaseGrazeLayoutView = null;
    quadratBaseElevationLayoutView.setOnClickListener(null);
    quadratBaseElevationLayoutView = null;
    quadratBaseLongitudeLayoutView.setOnClickListener(null);
    quadratBaseLongitudeLayoutView = null;
    quadratBaseCreateTimeView.setOnClickListener(null);
    quadratBaseCreateTimeView = null;
    quadratBaseAddressChooseView.setOnClickListener(null);
    quadratBaseAddressChooseView = null;
  }
}
