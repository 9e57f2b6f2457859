/*
 * Binds the widgets of a plant-identification result panel to fields of a PlantFragment and sends
 * clicks on seven of them to that fragment's single onViewClicked method. The constructor looks up
 * each view by id, casts it to the field's type and stores it on the fragment. The seven clickable
 * views are also kept here so their listeners can be removed later. unbind must run at most once
 * after construction: it clears every fragment field, detaches the listeners and marks the binding
 * as spent.
 */
package com.alvatec.lanzhouandroid.ui.discernment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.RoundImageView;

public class PlantFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind also uses it as the flag that shows whether
   * the bindings are still live.
   */
  private PlantFragment target;

  /**
   * Kept only so unbind can remove the listeners set in the constructor, because the fragment
   * fields are cleared before that step.
   */
  private View moreClickView;
  private View identificationClickView;
  private View layoutClickView;
  private View discardClickView;
  private View more2ClickView;
  private View determineClickView;
  private View closeClickView;

  /**
   * Call on the UI thread with the fragment's inflated root; any id missing from that layout makes
   * the lookup throw, so a partly bound fragment is never returned.
   */
  @UiThread
  public PlantFragment_ViewBinding(PlantFragment target, View view) {
    this.target = target;

    // Looks up the view under the root and casts it to RoundImageView; if the view is absent or of
    // another type, the lookup throws an error that uses the quoted text to name the field.
    target.discernBottomImage = Utils.findRequiredViewAsType(view, R.id.discern_bottom_image, "field 'discernBottomImage'", RoundImageView.class);
    target.discernBottomValue = Utils.findRequiredViewAsType(view, R.id.discern_bottom_value, "field 'discernBottomValue'", TextView.class);
    target.discernBottomGenera = Utils.findRequiredViewAsType(view, R.id.discern_bottom_genera, "field 'discernBottomGenera'", TextView.class);
    target.discernBottomPinyin = Utils.findRequiredViewAsType(view, R.id.discern_bottom_pinyin, "field 'discernBottomPinyin'", TextView.class);
    target.discernBottomName = Utils.findRequiredViewAsType(view, R.id.discern_bottom_name, "field 'discernBottomName'", TextView.class);
    target.discernBottomLatin = Utils.findRequiredViewAsType(view, R.id.discern_bottom_latin, "field 'discernBottomLatin'", TextView.class);
    // Clickable views are found once and then cast, so the same instance is stored on the
    // fragment, kept here and given a listener. The description names both the field and the
    // handler for any lookup error.
    View view2 = Utils.findRequiredView(view, R.id.discern_bottom_more, "field 'discernBottomMore' and method 'onViewClicked'");
    target.discernBottomMore = Utils.castView(view2, R.id.discern_bottom_more, "field 'discernBottomMore'", TextView.class);
    moreClickView = view2;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled. A fast double tap therefore reaches onViewClicked once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls the same handler and passes itself, so the fragment must tell
        // them apart by the clicked view, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.discern_bottom_identification, "field 'discernBottomIdentification' and method 'onViewClicked'");
    target.discernBottomIdentification = Utils.castView(view3, R.id.discern_bottom_identification, "field 'discernBottomIdentification'", TextView.class);
    identificationClickView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    View view4 = Utils.findRequiredView(view, R.id.discern_bottom_layout, "field 'discernBottomLayout' and method 'onViewClicked'");
    target.discernBottomLayout = Utils.castView(view4, R.id.discern_bottom_layout, "field 'discernBottomLayout'", LinearLayout.class);
    layoutClickView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    View view5 = Utils.findRequiredView(view, R.id.discern_bottom_discard, "field 'discernBottomDiscard' and method 'onViewClicked'");
    target.discernBottomDiscard = Utils.castView(view5, R.id.discern_bottom_discard, "field 'discernBottomDiscard'", TextView.class);
    discardClickView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    View view6 = Utils.findRequiredView(view, R.id.discern_bottom_more2, "field 'discernBottomMore2' and method 'onViewClicked'");
    target.discernBottomMore2 = Utils.castView(view6, R.id.discern_bottom_more2, "field 'discernBottomMore2'", TextView.class);
    more2ClickView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    View view7 = Utils.findRequiredView(view, R.id.discern_bottom_determine, "field 'discernBottomDetermine' and method 'onViewClicked'");
    target.discernBottomDetermine = Utils.castView(view7, R.id.discern_bottom_determine, "field 'discernBottomDetermine'", TextView.class);
    determineClickView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The menu container is bound as a field only and gets no click listener, unlike the views on
    // either side of it.
    target.discernBottomMenuLayout = Utils.findRequiredViewAsType(view, R.id.discern_bottom_menu_layout, "field 'discernBottomMenuLayout'", LinearLayout.class);
    View view8 = Utils.findRequiredView(view, R.id.discern_bottom_closs, "field 'discernBottomCloss' and method 'onViewClicked'");
    target.discernBottomCloss = Utils.castView(view8, R.id.discern_bottom_closs, "field 'discernBottomCloss'", ImageView.class);
    closeClickView = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first marks the binding as spent, while the local copy is still used for
    // the field resets below.
    this.target = null;

    // Releasing the fragment's references lets the old view tree be collected after the view is
    // destroyed.
    target.discernBottomImage = null;
    target.discernBottomValue = null;
    target.discernBottomGenera = null;
    target.discernBottomPinyin = null;
    target.discernBottomName = null;
    target.discernBottomLatin = null;
    target.discernBottomMore = null;
    target.discernBottomIdentification = null;
    target.discernBottomLayout = null;
    target.discernBottomDiscard = null;
    target.discernBottomMore2 = null;
    target.discernBottomDetermine = null;
    target.discernBottomMenuLayout = null;
    target.discernBottomCloss = null;

    // Removing each listener breaks the link from the view back to the fragment, and nulling the
    // field drops this object's own reference.
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    identificationClickView.setOnClickListener(null);
    identificationClickView = null;
    layoutClickView.setOnClickListener(null);
    layoutClickView = null;
    discardClickView.setOnClickListener(null);
    discardClickView = null;
    more2ClickView.setOnClickListener(null);
    more2ClickView = null;
    determineClickView.setOnClickListener(null);
    determineClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
