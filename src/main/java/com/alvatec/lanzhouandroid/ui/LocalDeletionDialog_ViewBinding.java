/*
 * Attaches click listeners to the dialog's close and confirm buttons that forward to
 * onViewClicked, and keeps the button references so unbind can detach them. No dialog fields are
 * assigned because the dialog only declares a click method. unbind works once; a second call
 * throws because target is already null.
 */
package com.alvatec.lanzhouandroid.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class LocalDeletionDialog_ViewBinding implements Unbinder {
    private LocalDeletionDialog target;

    private View clossView;
    private View okView;

    @UiThread
    public LocalDeletionDialog_ViewBinding(final LocalDeletionDialog target, View source) {
        this.target = target;

        View view;
        // The lookup fails with the method description if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.data_deletion_closs, "method 'onViewClicked'");
        clossView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.data_deletion_ok, "method 'onViewClicked'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first marks the bindings as released before the listeners are removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        clossView.setOnClickListener(null);
        clossView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
