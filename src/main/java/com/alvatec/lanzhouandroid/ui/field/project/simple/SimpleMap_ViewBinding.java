/*
 * Binds SimpleMap's map view field and its close button, and clears both on unbind. The
 * one-argument constructor searches the activity's decor view. The close click is debounced and
 * calls target.onViewClicked(), which finishes the activity.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esri.arcgisruntime.mapping.view.MapView;
import com.alvatec.lanzhouandroid.R;

public class SimpleMap_ViewBinding implements Unbinder {
    private SimpleMap target;
    private View sampleMapClossView;

    @UiThread
    public SimpleMap_ViewBinding(SimpleMap target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SimpleMap_ViewBinding(final SimpleMap target, View source) {
        this.target = target;

        // Throws if the layout has no sample_mapview or if it is not a MapView.
        target.sampleMapview = Utils.findRequiredViewAsType(source, R.id.sample_mapview, "field 'sampleMapview'", MapView.class);
        View view = Utils.findRequiredView(source, R.id.sample_map_closs, "method 'onViewClicked'");
        sampleMapClossView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SimpleMap target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sampleMapview = null;

        // Removing the listener stops the view from referencing the activity.
        sampleMapClossView.setOnClickListener(null);
        sampleMapClossView = null;
    }
}
