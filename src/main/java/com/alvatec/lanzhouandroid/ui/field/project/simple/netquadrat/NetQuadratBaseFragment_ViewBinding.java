/*
 * Connects each @BindView field of NetQuadratBaseFragment to its view in the inflated layout, and
 * clears them again on unbind. ButterKnife.bind(this, v) in the fragment creates this object,
 * whose constructor looks up every id under the given root and casts the view to the declared
 * type. unbind may be called only once and throws on a second call.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.netquadrat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.AutoFixedHeightGridView;

public class NetQuadratBaseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as already cleared.
   */
  private NetQuadratBaseFragment target;

  @UiThread
  public NetQuadratBaseFragment_ViewBinding(NetQuadratBaseFragment target, View source) {
    this.target = target;

    // The quoted field description goes into the exception that findRequiredViewAsType throws when
    // the id is missing from the layout or the view has another type.
    target.netQuadratBaseName = Utils.findRequiredViewAsType(source, R.id.net_quadrat_base_name, "field 'netQuadratBaseName'", TextView.class);
    target.quadratImagesGrid = Utils.findRequiredViewAsType(source, R.id.quadrat_images_grid, "field 'quadratImagesGrid'", AutoFixedHeightGridView.class);
    target.quadratBaseElevation = Utils.findRequiredViewAsType(source, R.id.quadrat_base_elevation, "field 'quadratBaseElevation'", TextView.class);
    target.quadratBaseLatitude = Utils.findRequiredViewAsType(source, R.id.quadrat_base_latitude, "field 'quadratBaseLatitude'", TextView.class);
    target.quadratBaseLongitude = Utils.findRequiredViewAsType(source, R.id.quadrat_base_longitude, "field 'quadratBaseLongitude'", TextView.class);
    target.quadratBaseSolarAltitude = Utils.findRequiredViewAsType(source, R.id.quadrat_base_solar_altitude, "field 'quadratBaseSolarAltitude'", TextView.class);
    target.quadratBaseSolarAzimuth = Utils.findRequiredViewAsType(source, R.id.quadrat_base_solar_azimuth, "field 'quadratBaseSolarAzimuth'", TextView.class);
    target.quadratBaseCreateTime = Utils.findRequiredViewAsType(source, R.id.quadrat_base_create_time, "field 'quadratBaseCreateTime'", TextView.class);
    target.quadratBaseAddress = Utils.findRequiredViewAsType(source, R.id.quadrat_base_address, "field 'quadratBaseAddress'", TextView.class);
    target.quadratBaseCloudCover = Utils.findRequiredViewAsType(source, R.id.quadrat_base_cloud_cover, "field 'quadratBaseCloudCover'", TextView.class);
    target.quadratBaseGraze = Utils.findRequiredViewAsType(source, R.id.quadrat_base_graze, "field 'quadratBaseGraze'", TextView.class);
    target.quadratBaseSize = Utils.findRequiredViewAsType(source, R.id.quadrat_base_size, "field 'quadratBaseSize'", TextView.class);
    target.quadratPlantVisualCoverage = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_visual_coverage, "field 'quadratPlantVisualCoverage'", TextView.class);
    target.quadratPlantYelloGrass = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_yello_grass, "field 'quadratPlantYelloGrass'", TextView.class);
    target.quadratPlantFreshWeight = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_fresh_weight, "field 'quadratPlantFreshWeight'", TextView.class);
    target.quadratPlantDryWeight = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_dry_weight, "field 'quadratPlantDryWeight'", TextView.class);
    target.quadratBaseNode = Utils.findRequiredViewAsType(source, R.id.quadrat_base_node, "field 'quadratBaseNode'", TextView.class);
    target.quadratImagesZw = Utils.findRequiredViewAsType(source, R.id.quadrat_images_zw, "field 'quadratImagesZw'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetQuadratBaseFragment target = this.target;
    // A second unbind fails here instead of silently nulling a fragment that may have been
    // rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above already holds for any later call.
    this.target = null;

    // Dropping every view reference keeps the fragment from holding the old view tree, and any
    // later use of these fields gives a NullPointerException until the next bind.
    target.netQuadratBaseName = null;
    target.quadratImagesGrid = null;
    target.quadratBaseElevation = null;
    target.quadratBaseLatitude = null;
    target.quadratBaseLongitude = null;
    target.quadratBaseSolarAltitude = null;
    target.quadratBaseSolarAzimuth = null;
    target.quadratBaseCreateTime = null;
    target.quadratBaseAddress = null;
    target.quadratBaseCloudCover = null;
    target.quadratBaseGraze = null;
    target.quadratBaseSize = null;
    target.quadratPlantVisualCoverage = null;
    target.quadratPlantYelloGrass = null;
    target.quadratPlantFreshWeight = null;
    target.quadratPlantDryWeight = null;
    target.quadratBaseNode = null;
    target.quadratImagesZw = null;
  }
}
