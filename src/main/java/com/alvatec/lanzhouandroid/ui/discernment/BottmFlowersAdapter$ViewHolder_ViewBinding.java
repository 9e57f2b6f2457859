/*
 * Binds the five views of one result row, an image and four text views, to the fields of a
 * BottmFlowersAdapter.ViewHolder. Lookups search only the row view passed in, so each inflated row
 * gets a holder with its own views. A missing or mistyped view throws with the field named. unbind
 * nulls the five fields and throws if called again, since target is already cleared.
 */
package com.alvatec.lanzhouandroid.ui.discernment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.RoundImageView;

public class BottmFlowersAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BottmFlowersAdapter.ViewHolder target;

    @UiThread
    public BottmFlowersAdapter$ViewHolder_ViewBinding(BottmFlowersAdapter.ViewHolder target, View source) {
        this.target = target;

        target.otherResultsImage = Utils.findRequiredViewAsType(source, R.id.other_results_image, "field 'otherResultsImage'", RoundImageView.class);
        target.otherResultsValue = Utils.findRequiredViewAsType(source, R.id.other_results_value, "field 'otherResultsValue'", TextView.class);
        target.otherResultsGenera = Utils.findRequiredViewAsType(source, R.id.other_results_genera, "field 'otherResultsGenera'", TextView.class);
        target.otherResultsName = Utils.findRequiredViewAsType(source, R.id.other_results_name, "field 'otherResultsName'", TextView.class);
        target.otherResultsLatin = Utils.findRequiredViewAsType(source, R.id.other_results_latin, "field 'otherResultsLatin'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BottmFlowersAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.otherResultsImage = null;
        target.otherResultsValue = null;
        target.otherResultsGenera = null;
        target.otherResultsName = null;
        target.otherResultsLatin = null;
    }
}
