/*
 * Binds views from an inflated layout onto a SampleGeographic instance, wires their click
 * handling, and undoes both on unbind. The constructor looks up each view by resource id, checks
 * its type and assigns it to the matching target field. Five clickable views also get a debouncing
 * listener that passes the clicked view to target.onViewClicked, so the target tells the views
 * apart by the view it receives. This object keeps references to those clickable views so unbind
 * can detach their listeners. unbind works once: it clears the target's fields and the listeners,
 * and a second call throws.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.from;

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

public class SampleGeographic_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Setting it to null there is what marks the bindings as cleared.
   */
  private SampleGeographic target;

  /**
   * These view references exist only so unbind can remove the click listeners. The address-choose
   * view has no target field, so this object holds the only reference to it.
   */
  private View sampleBaseShootingLayoutView;
  private View sampleBaseCreateGrazeLayoutView;
  private View sampleBaseElevationLayoutView;
  private View sampleBaseLongitudeLayoutView;
  private View sampleBaseAddressChooseView;

  @UiThread
  public SampleGeographic_ViewBinding(final SampleGeographic target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView. The quoted description names the field in that error.
    target.sampleBaseName = Utils.findRequiredViewAsType(source, R.id.sample_base_name, "field 'sampleBaseName'", TextView.class);
    // One lookup serves both the field and the click handler. castView then checks that the view
    // really is a LinearLayout before it is assigned.
    view = Utils.findRequiredView(source, R.id.sample_base_shooting_layout, "field 'sampleBaseShootingLayout' and method 'onViewClicked'");
    target.sampleBaseShootingLayout = Utils.castView(view, R.id.sample_base_shooting_layout, "field 'sampleBaseShootingLayout'", LinearLayout.class);
    sampleBaseShootingLayoutView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it. A fast
    // double tap therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sampleBaseImagesGrid = Utils.findRequiredViewAsType(source, R.id.sample_base_images_grid, "field 'sampleBaseImagesGrid'", AutoFixedHeightGridView.class);
    target.sampleBaseCreateUser = Utils.findRequiredViewAsType(source, R.id.sample_base_create_user, "field 'sampleBaseCreateUser'", TextView.class);
    target.sampleBaseNode = Utils.findRequiredViewAsType(source, R.id.sample_base_node, "field 'sampleBaseNode'", EditText.class);
    target.sampleBaseCreateGraze = Utils.findRequiredViewAsType(source, R.id.sample_base_create_graze, "field 'sampleBaseCreateGraze'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sample_base_create_graze_layout, "field 'sampleBaseCreateGrazeLayout' and method 'onViewClicked'");
    target.sampleBaseCreateGrazeLayout = Utils.castView(view, R.id.sample_base_create_graze_layout, "field 'sampleBaseCreateGrazeLayout'", LinearLayout.class);
    sampleBaseCreateGrazeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sampleBaseData = Utils.findRequiredViewAsType(source, R.id.sample_base_data, "field 'sampleBaseData'", TextView.class);
    target.sampleBaseAddress = Utils.findRequiredViewAsType(source, R.id.sample_base_address, "field 'sampleBaseAddress'", TextView.class);
    target.sampleBaseTheSize = Utils.findRequiredViewAsType(source, R.id.sample_base_the_size, "field 'sampleBaseTheSize'", EditText.class);
    target.sampleBaseElevationText = Utils.findRequiredViewAsType(source, R.id.sample_base_elevation_text, "field 'sampleBaseElevationText'", TextView.class);
    target.sampleBaseElevation = Utils.findRequiredViewAsType(source, R.id.sample_base_elevation, "field 'sampleBaseElevation'", EditText.class);
    target.sampleBaseLongitudeText = Utils.findRequiredViewAsType(source, R.id.sample_base_longitude_text, "field 'sampleBaseLongitudeText'", TextView.class);
    target.sampleBaseLatitude = Utils.findRequiredViewAsType(source, R.id.sample_base_latitude, "field 'sampleBaseLatitude'", EditText.class);
    target.sampleBaseLongitude = Utils.findRequiredViewAsType(source, R.id.sample_base_longitude, "field 'sampleBaseLongitude'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sample_base_elevation_layout, "field 'sampleBaseElevationLayout' and method 'onViewClicked'");
    target.sampleBaseElevationLayout = Utils.castView(view, R.id.sample_base_elevation_layout, "field 'sampleBaseElevationLayout'", LinearLayout.class);
    sampleBaseElevationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sample_base_longitude_layout, "field 'sampleBaseLongitudeLayout' and method 'onViewClicked'");
    target.sampleBaseLongitudeLayout = Utils.castView(view, R.id.sample_base_longitude_layout, "field 'sampleBaseLongitudeLayout'", LinearLayout.class);
    sampleBaseLongitudeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets only a click binding and no target field, so the stored reference below is
    // the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.sample_base_address_choose, "method 'onViewClicked'");
    sampleBaseAddressChooseView = view;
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
    SampleGeographic target = this.target;
    // Guards against a second unbind. The target is captured in a local first so the field can be
    // nulled before the clearing starts.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sampleBaseName = null;
    target.sampleBaseShootingLayout = null;
    target.sampleBaseImagesGrid = null;
    target.sampleBaseCreateUser = null;
    target.sampleBaseNode = null;
    target.sampleBaseCreateGraze = null;
    target.sampleBaseCreateGrazeLayout = null;
    target.sampleBaseData = null;
    target.sampleBaseAddress = null;
    target.sampleBaseTheSize = null;
    target.sampleBaseElevationText = null;
    target.sampleBaseElevation = null;
    target.sampleBaseLongitudeText = null;
    target.sampleBaseLatitude = null;
    target.sampleBaseLongitude = null;
    target.sampleBaseElevationLayout = null;
    target.sampleBaseLongitudeLayout = null;

    // Removing each listener drops the anonymous listener's captured reference to the target.
    // Views that outlive the target then no longer keep it reachable.
    sampleBaseShootingLayoutView.setOnClickListener(null);
    sampleBaseShootingLayoutView = null;
    sampleBaseCreateGrazeLayoutView.setOnClickListener(null);
    sampleBaseCreateGrazeLayoutView = null;
    sampleBaseElevationLayoutView.setOnClickListener(null);
    sampleBaseElevationLayoutView = null;
    sampleBaseLongitudeLayoutView.setOnClickListener(null);
    sampleBaseLongitudeLayoutView = null;
    sampleBaseAddressChooseView.setOnClickListener(null);
    sampleBaseAddressChooseView = null;
  }
}
