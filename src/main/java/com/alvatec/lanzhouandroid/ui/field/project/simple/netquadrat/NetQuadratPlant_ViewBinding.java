/*
 * Connects each @BindView field of NetQuadratPlant to its view in the inflated layout, and later
 * releases them. The constructor runs through ButterKnife.bind and looks up each view by id,
 * checking its type. unbind reverses this by setting every field back to null. target is the only
 * state: it is set in the constructor and cleared on unbind, which is how a second unbind is
 * detected.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.netquadrat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.AutoFixedHeightGridView;
import com.alvatec.lanzhouandroid.widget.MyListView;
import com.alvatec.lanzhouandroid.widget.RoundImageView;

public class NetQuadratPlant_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are set; it becomes null after unbind.
   */
  private NetQuadratPlant target;

  @UiThread
  public NetQuadratPlant_ViewBinding(NetQuadratPlant target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, and the quoted field name goes into that error message. So the layout must hold
    // every id listed here.
    target.quadratPlantCoverageImage1 = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_coverage_image1, "field 'quadratPlantCoverageImage1'", RoundImageView.class);
    target.quadratPlantCoverageImage2 = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_coverage_image2, "field 'quadratPlantCoverageImage2'", RoundImageView.class);
    target.quadratPlantCoverageValue = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_coverage_value, "field 'quadratPlantCoverageValue'", TextView.class);
    target.quadratPlantCoverageMvalue = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_coverage_mvalue, "field 'quadratPlantCoverageMvalue'", TextView.class);
    target.quadratPlantLeafArea = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_leaf_area, "field 'quadratPlantLeafArea'", AutoFixedHeightGridView.class);
    target.quadratPlantLeafAreaAverage = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_leaf_area_average, "field 'quadratPlantLeafAreaAverage'", TextView.class);
    target.quadratPlantGrassHigh = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_grass_high, "field 'quadratPlantGrassHigh'", AutoFixedHeightGridView.class);
    target.quadratPlantGrassHighAverage = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_grass_high_average, "field 'quadratPlantGrassHighAverage'", TextView.class);
    target.quadratPlantChlorophyll = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_chlorophyll, "field 'quadratPlantChlorophyll'", AutoFixedHeightGridView.class);
    target.quadratPlantChlorophyllAverage = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_chlorophyll_average, "field 'quadratPlantChlorophyllAverage'", TextView.class);
    target.quadratPlantList = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_list, "field 'quadratPlantList'", MyListView.class);
    target.quadratPlantClassify = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_classify, "field 'quadratPlantClassify'", TextView.class);
    target.quadratPlantSpecies = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_species, "field 'quadratPlantSpecies'", TextView.class);
    target.quadratPlantCoverageLayout = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_coverage_layout, "field 'quadratPlantCoverageLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and then clearing it first means unbind works only once: a second call finds
    // null and throws IllegalStateException.
    NetQuadratPlant target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree, so the views are not
    // held after unbind.
    target.quadratPlantCoverageImage1 = null;
    target.quadratPlantCoverageImage2 = null;
    target.quadratPlantCoverageValue = null;
    target.quadratPlantCoverageMvalue = null;
    target.quadratPlantLeafArea = null;
    target.quadratPlantLeafAreaAverage = null;
    target.quadratPlantGrassHigh = null;
    target.quadratPlantGrassHighAverage = null;
    target.quadratPlantChlorophyll = null;
    target.quadratPlantChlorophyllAverage = null;
    target.quadratPlantList = null;
    target.quadratPlantClassify = null;
    target.quadratPlantSpecies = null;
    target.quadratPlantCoverageLayout = null;
  }
}
