/*
 * Binds the seven views of one species row to the fields of NetSpeciesAdapter.ViewHolder; the
 * holder's constructor triggers this through ButterKnife.bind, and unbind clears the fields again.
 * Each lookup throws if the row layout lacks the id or the view has another type, and the error
 * message names the field. target marks whether the bindings are live. unbind nulls it before
 * clearing the fields, so a second unbind throws IllegalStateException.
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

public class NetSpeciesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NetSpeciesAdapter.ViewHolder target;

  @UiThread
  public NetSpeciesAdapter$ViewHolder_ViewBinding(NetSpeciesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.speclesInformationName = Utils.findRequiredViewAsType(source, R.id.specles_information_name, "field 'speclesInformationName'", TextView.class);
    // The heights container is bound as a LinearLayout because the adapter fills its children by
    // index.
    target.speclesInformationHighly = Utils.findRequiredViewAsType(source, R.id.specles_information_highly, "field 'speclesInformationHighly'", LinearLayout.class);
    target.speclesInformationDensity = Utils.findRequiredViewAsType(source, R.id.specles_information_density, "field 'speclesInformationDensity'", TextView.class);
    target.speclesInformationCoverage = Utils.findRequiredViewAsType(source, R.id.specles_information_coverage, "field 'speclesInformationCoverage'", TextView.class);
    target.speclesInformationFreshWeight = Utils.findRequiredViewAsType(source, R.id.specles_information_fresh_weight, "field 'speclesInformationFreshWeight'", TextView.class);
    target.speclesInformationDryWeight = Utils.findRequiredViewAsType(source, R.id.specles_information_dry_weight, "field 'speclesInformationDryWeight'", TextView.class);
    target.speclesInformationLayout = Utils.findRequiredViewAsType(source, R.id.specles_information_layout, "field 'speclesInformationLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetSpeciesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the holder's references to the row views.
    target.speclesInformationName = null;
    target.speclesInformationHighly = null;
    target.speclesInformationDensity = null;
    target.speclesInformationCoverage = null;
    target.speclesInformationFreshWeight = null;
    target.speclesInformationDryWeight = null;
    target.speclesInformationLayout = null;
  }
}
