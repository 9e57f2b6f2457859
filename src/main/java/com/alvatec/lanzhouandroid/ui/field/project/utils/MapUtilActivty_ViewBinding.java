/*
 * Connects MapUtilActivty's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id, stores it in the activity's fields and wires the close
 * button to onViewClicked, and unbind reverses every step. unbind may run only once, because a
 * second call finds target null and throws.
 */
package com.alvatec.lanzhouandroid.ui.field.project.utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esri.arcgisruntime.mapping.view.MapView;
import com.alvatec.lanzhouandroid.R;

public class MapUtilActivty_ViewBinding implements Unbinder {
    private MapUtilActivty target;

    private View view7f0902e3;

    @UiThread
    public MapUtilActivty_ViewBinding(MapUtilActivty activity) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MapUtilActivty_ViewBinding(final MapUtilActivty target, View source) {
        this.target = target;

        View view;
        target.sampleMapview = Utils.findRequiredViewAsType(source, R.id.sample_mapview, "field 'sampleMapview'", MapView.class);
        target.mapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'mapLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.sample_map_closs, "method 'onViewClicked'");
        view7f0902e3 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // reaches onViewClicked once.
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
        MapUtilActivty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sampleMapview = null;
        target.mapLayout = null;

        // Removing the listener stops the close view from keeping a path back to the activity.
        view7f0902e3.setOnClickListener(null);
        view7f0902e3 = null;
    }
}
