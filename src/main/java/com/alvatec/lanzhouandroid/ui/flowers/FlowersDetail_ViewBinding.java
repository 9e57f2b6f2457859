/*
 * Binds FlowersDetail's web view, loading-state view and close button to the views in its layout,
 * and undoes this on unbind. Each field is filled by an id lookup that requires the view to exist
 * with the expected type. The close button gets a debouncing listener that calls onViewClicked.
 * unbind clears target first, so a repeated call throws instead of acting twice.
 */
package com.alvatec.lanzhouandroid.ui.flowers;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.StateWebView;

import common.ui.widget.LoadStateView;

public class FlowersDetail_ViewBinding implements Unbinder {
    private FlowersDetail target;

    private View view7f09021d;

    @UiThread
    public FlowersDetail_ViewBinding(FlowersDetail activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public FlowersDetail_ViewBinding(final FlowersDetail target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from source or the view is not a
        // StateWebView, so a layout mismatch shows up here rather than as a later null.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", StateWebView.class);
        target.loadStateView = Utils.findRequiredViewAsType(source, R.id.baike_loadStateView, "field 'loadStateView'", LoadStateView.class);
        view = Utils.findRequiredView(source, R.id.plant_details_closs, "method 'onViewClicked'");
        view7f09021d = view;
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
        FlowersDetail target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.loadStateView = null;

        view7f09021d.setOnClickListener(null);
        view7f09021d = null;
    }
}
