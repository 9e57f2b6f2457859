/*
 * Wires the SimpleMain activity's views to its fields and click handlers, and later undoes that
 * wiring. The one-argument constructor uses the window's decor view as the search root and
 * delegates to the two-argument constructor. That constructor looks up each required view by id,
 * casts it into the target's package-visible field and attaches debounced click listeners. unbind
 * may be called only once after construction; it nulls the target's fields and detaches every
 * listener it attached.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class SimpleMain_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private SimpleMain target;

    /**
     * These clickable views are kept only so that unbind can remove their listeners;
     * sampleClossView has no matching field on the target.
     */
    private View projectSampleDataUploadView;
    private View sampleAddQuadratView;
    private View sampleClossView;

    @UiThread
    public SimpleMain_ViewBinding(SimpleMain target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SimpleMain_ViewBinding(final SimpleMain target, View source) {
        this.target = target;

        target.sampleMainName = Utils.findRequiredViewAsType(source, R.id.sample_main_name, "field 'sampleMainName'", TextView.class);
        target.sampleMainDescription = Utils.findRequiredViewAsType(source, R.id.sample_main_description, "field 'sampleMainDescription'", TextView.class);
        target.sampleMainProgressBar = Utils.findRequiredViewAsType(source, R.id.sample_main_progress_bar, "field 'sampleMainProgressBar'", ProgressBar.class);
        target.sampleMainProgress = Utils.findRequiredViewAsType(source, R.id.sample_main_progress, "field 'sampleMainProgress'", TextView.class);
        // The view is looked up and cast in two steps because the same View is needed both for the
        // LinearLayout field and for attaching the listener; the description string appears in the
        // exception if the id is missing from source.
        View view = Utils.findRequiredView(source, R.id.project_sample_data_upload, "field 'projectSampleDataUpload' and method 'onViewClicked'");
        target.projectSampleDataUpload = Utils.castView(view, R.id.project_sample_data_upload, "field 'projectSampleDataUpload'", LinearLayout.class);
        projectSampleDataUploadView = view;
        // All three listeners forward to the same target.onViewClicked(View) with the clicked view
        // as argument, and the debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.projectSampleDataUploadText = Utils.findRequiredViewAsType(source, R.id.project_sample_data_upload_text, "field 'projectSampleDataUploadText'", TextView.class);
        target.projectSampleTabLayout = Utils.findRequiredViewAsType(source, R.id.project_sample_tab_layout, "field 'projectSampleTabLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.sample_add_quadrat, "field 'sampleAddQuadrat' and method 'onViewClicked'");
        target.sampleAddQuadrat = Utils.castView(view, R.id.sample_add_quadrat, "field 'sampleAddQuadrat'", LinearLayout.class);
        sampleAddQuadratView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view is bound for its click only, so no target field is written.
        view = Utils.findRequiredView(source, R.id.sample_closs, "method 'onViewClicked'");
        sampleClossView = view;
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
        SimpleMain target = this.target;
        // A second call fails here because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sampleMainName = null;
        target.sampleMainDescription = null;
        target.sampleMainProgressBar = null;
        target.sampleMainProgress = null;
        target.projectSampleDataUpload = null;
        target.projectSampleDataUploadText = null;
        target.projectSampleTabLayout = null;
        target.sampleAddQuadrat = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener objects.
        projectSampleDataUploadView.setOnClickListener(null);
        projectSampleDataUploadView = null;
        sampleAddQuadratView.setOnClickListener(null);
        sampleAddQuadratView = null;
        sampleClossView.setOnClickListener(null);
        sampleClossView = null;
    }
}
