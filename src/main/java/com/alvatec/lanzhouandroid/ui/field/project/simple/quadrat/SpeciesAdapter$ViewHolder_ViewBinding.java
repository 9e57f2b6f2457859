/*
 * Binds the nine view fields of a SpeciesAdapter row holder to views found by id in a row layout,
 * and nulls them again on unbind. It sets no listeners; SpeciesAdapter.getView attaches those
 * itself each time a row is shown. A binding can be unbound once, and a second call throws.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.quadrat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class SpeciesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a repeat call.
   */
  private SpeciesAdapter.ViewHolder target;

  @UiThread
  public SpeciesAdapter$ViewHolder_ViewBinding(SpeciesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the row view lacks the id or holds another view type, so
    // species_information_item must contain all nine ids.
    target.speclesInformationName = Utils.findRequiredViewAsType(source, R.id.specles_information_name, "field 'speclesInformationName'", TextView.class);
    target.speclesInformationSelect = Utils.findRequiredViewAsType(source, R.id.specles_information_select, "field 'speclesInformationSelect'", TextView.class);
    // SpeciesAdapter reads the children of this LinearLayout by index as EditText height fields,
    // so each child must be an EditText.
    target.speclesInformationHighly = Utils.findRequiredViewAsType(source, R.id.specles_information_highly, "field 'speclesInformationHighly'", LinearLayout.class);
    target.speclesInformationDensity = Utils.findRequiredViewAsType(source, R.id.specles_information_density, "field 'speclesInformationDensity'", EditText.class);
    target.speclesInformationSelectLayout = Utils.findRequiredViewAsType(source, R.id.specles_information_select_layout, "field 'speclesInformationSelectLayout'", LinearLayout.class);
    target.speclesInformationCoverage = Utils.findRequiredViewAsType(source, R.id.specles_information_coverage, "field 'speclesInformationCoverage'", EditText.class);
    target.speclesInformationFreshWeight = Utils.findRequiredViewAsType(source, R.id.specles_information_fresh_weight, "field 'speclesInformationFreshWeight'", EditText.class);
    target.speclesInformationDryWeight = Utils.findRequiredViewAsType(source, R.id.specles_information_dry_weight, "field 'speclesInformationDryWeight'", EditText.class);
    // This is the row's outer layout; SpeciesAdapter makes it focusable and moves focus to it when
    // the select text is clicked.
    target.speclesInformationLayout = Utils.findRequiredViewAsType(source, R.id.specles_information_layout, "field 'speclesInformationLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeciesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.speclesInformationName = null;
    target.speclesInformationSelect = null;
    target.speclesInformationHighly = null;
    target.speclesInformationDensity = null;
    target.speclesInformationSelectLayout = null;
    target.speclesInformationCoverage = null;
    target.speclesInformationFreshWeight = null;
    target.speclesInformationDryWeight = null;
    target.speclesInformationLayout = null;
  }
}
