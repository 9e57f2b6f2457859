/*
 * Binds the fields of a QuadratPlant screen to views looked up by id in the given root, and wires
 * click handlers on five of those views to the target's onViewClicked methods. Each clickable view
 * is also kept in a field of its own, so unbind can remove its listener later. unbind clears every
 * bound field and listener and may run only once per binding; a second call throws.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.quadrat;

import android.view.View;
import android.widget.Button;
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
import com.alvatec.lanzhouandroid.widget.MyListView;
import com.alvatec.lanzhouandroid.widget.RoundImageView;

public class QuadratPlant_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the binding as already
   * cleared.
   */
  private QuadratPlant target;

  /**
   * Like the four fields below it, this keeps a clickable view only so that unbind can detach its
   * listener; it is not a field of the target.
   */
  private View listAddView;

  private View coverageAddView;

  private View coverageImage1View;

  private View coverageImage2View;

  private View questionView;

  @UiThread
  public QuadratPlant_ViewBinding(final QuadratPlant target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is first found as a plain View and then cast to the
    // target field's type, so the same object gets both the field and the listener.
    View view;
    // Each required lookup throws if source lacks the id or the view is of another type, so the
    // layout must contain every id used here.
    target.quadratPlantLeafArea = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_leaf_area, "field 'quadratPlantLeafArea'", AutoFixedHeightGridView.class);
    target.quadratPlantGrassHigh = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_grass_high, "field 'quadratPlantGrassHigh'", AutoFixedHeightGridView.class);
    target.quadratPlantChlorophyll = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_chlorophyll, "field 'quadratPlantChlorophyll'", AutoFixedHeightGridView.class);
    target.quadratPlantList = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_list, "field 'quadratPlantList'", MyListView.class);
    target.quadratPlantSpecies = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_species, "field 'quadratPlantSpecies'", EditText.class);
    view = Utils.findRequiredView(source, R.id.quadrat_plant_list_add, "field 'quadratPlantListAdd' and method 'onViewClicked'");
    target.quadratPlantListAdd = Utils.castView(view, R.id.quadrat_plant_list_add, "field 'quadratPlantListAdd'", LinearLayout.class);
    listAddView = view;
    // The debouncing listener ignores a click that follows too closely on one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The list-add view calls the no-argument onViewClicked, while the other four clickable
        // views pass the clicked view to the one-argument overload.
        target.onViewClicked();
      }
    });
    target.quadratPlantLeafAreaAverage = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_leaf_area_average, "field 'quadratPlantLeafAreaAverage'", TextView.class);
    target.quadratPlantGrassHighAverage = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_grass_high_average, "field 'quadratPlantGrassHighAverage'", TextView.class);
    target.quadratPlantChlorophyllAverage = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_chlorophyll_average, "field 'quadratPlantChlorophyllAverage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quadrat_plant_coverage_add, "field 'quadratPlantCoverageAdd' and method 'onViewClicked'");
    target.quadratPlantCoverageAdd = Utils.castView(view, R.id.quadrat_plant_coverage_add, "field 'quadratPlantCoverageAdd'", RoundImageView.class);
    coverageAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Coverage-add, both coverage images and the question button share this one-argument
        // handler, which receives the clicked view as p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quadrat_plant_coverage_image1, "field 'quadratPlantCoverageImage1' and method 'onViewClicked'");
    target.quadratPlantCoverageImage1 = Utils.castView(view, R.id.quadrat_plant_coverage_image1, "field 'quadratPlantCoverageImage1'", RoundImageView.class);
    coverageImage1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quadrat_plant_coverage_image2, "field 'quadratPlantCoverageImage2' and method 'onViewClicked'");
    target.quadratPlantCoverageImage2 = Utils.castView(view, R.id.quadrat_plant_coverage_image2, "field 'quadratPlantCoverageImage2'", RoundImageView.class);
    coverageImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are plain fields without listeners; only the five views kept above get click handlers.
    target.quadratPlantCoverageValue = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_coverage_value, "field 'quadratPlantCoverageValue'", TextView.class);
    target.quadratPlantCoverageMvalue = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_coverage_mvalue, "field 'quadratPlantCoverageMvalue'", EditText.class);
    target.quadratPlantCoverageLayout1 = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_coverage_layout1, "field 'quadratPlantCoverageLayout1'", LinearLayout.class);
    target.quadratPlantCoverageLayout2 = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_coverage_layout2, "field 'quadratPlantCoverageLayout2'", LinearLayout.class);
    target.quadratPlantClassify = Utils.findRequiredViewAsType(source, R.id.quadrat_plant_classify, "field 'quadratPlantClassify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quadrat_plant_question, "field 'quadratPlantQuestion' and method 'onViewClicked'");
    target.quadratPlantQuestion = Utils.castView(view, R.id.quadrat_plant_question, "field 'quadratPlantQuestion'", Button.class);
    questionView = view;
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
    QuadratPlant target = this.target;
    // Guards against a second unbind, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the target holding no reference into the view tree after unbind.
    target.quadratPlantLeafArea = null;
    target.quadratPlantGrassHigh = null;
    target.quadratPlantChlorophyll = null;
    target.quadratPlantList = null;
    target.quadratPlantSpecies = null;
    target.quadratPlantListAdd = null;
    target.quadratPlantLeafAreaAverage = null;
    target.quadratPlantGrassHighAverage = null;
    target.quadratPlantChlorophyllAverage = null;
    target.quadratPlantCoverageAdd = null;
    target.quadratPlantCoverageImage1 = null;
    target.quadratPlantCoverageImage2 = null;
    target.quadratPlantCoverageValue = null;
    target.quadratPlantCoverageMvalue = null;
    target.quadratPlantCoverageLayout1 = null;
    target.quadratPlantCoverageLayout2 = null;
    target.quadratPlantClassify = null;
    target.quadratPlantQuestion = null;

    // Each listener is removed before its kept view is dropped, because the listener holds target
    // and would otherwise keep it reachable from the view.
    listAddView.setOnClickListener(null);
    listAddView = null;
    coverageAddView.setOnClickListener(null);
    coverageAddView = null;
    coverageImage1View.setOnClickListener(null);
    coverageImage1View = null;
    coverageImage2View.setOnClickListener(null);
    coverageImage2View = null;
    questionView.setOnClickListener(null);
    questionView = null;
  }
}
