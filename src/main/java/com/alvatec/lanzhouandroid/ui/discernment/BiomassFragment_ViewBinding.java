/*
 * Binds BiomassFragment's coverage label, height field, region spinner, biomass label and close
 * icon to its fields. The close icon is wired to onViewClicked through a debouncing listener.
 * Lookups search the source view the caller passes in and fail, naming the field, if a view is
 * missing or of the wrong type. unbind nulls the five fields and detaches the listener, and a
 * second call throws because target is already null.
 */
package com.alvatec.lanzhouandroid.ui.discernment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

import org.angmarch.views.NiceSpinner;

public class BiomassFragment_ViewBinding implements Unbinder {
    private BiomassFragment target;

    /**
     * Kept only so that unbind can remove the close icon's listener.
     */
    private View discernBottomClossView;

    /**
     * There is no single-argument form here: the caller supplies the root, which BiomassFragment
     * does with the view it has just inflated.
     */
    @UiThread
    public BiomassFragment_ViewBinding(final BiomassFragment target, View source) {
        this.target = target;

        target.discernBottomCoverage = Utils.findRequiredViewAsType(source, R.id.discern_bottom_coverage, "field 'discernBottomCoverage'", TextView.class);
        target.discernBottomHighly = Utils.findRequiredViewAsType(source, R.id.discern_bottom_highly, "field 'discernBottomHighly'", EditText.class);
        target.discernBottomCalculate = Utils.findRequiredViewAsType(source, R.id.discern_bottom_calculate, "field 'discernBottomCalculate'", NiceSpinner.class);
        target.discernBottomBiomass = Utils.findRequiredViewAsType(source, R.id.discern_bottom_biomass, "field 'discernBottomBiomass'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.discern_bottom_closs, "field 'discernBottomCloss' and method 'onViewClicked'");
        target.discernBottomCloss = Utils.castView(view, R.id.discern_bottom_closs, "field 'discernBottomCloss'", ImageView.class);
        discernBottomClossView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BiomassFragment target = this.target;
        // Nulling target first makes a repeated unbind throw instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.discernBottomCoverage = null;
        target.discernBottomHighly = null;
        target.discernBottomCalculate = null;
        target.discernBottomBiomass = null;
        target.discernBottomCloss = null;

        discernBottomClossView.setOnClickListener(null);
        discernBottomClossView = null;
    }
}
