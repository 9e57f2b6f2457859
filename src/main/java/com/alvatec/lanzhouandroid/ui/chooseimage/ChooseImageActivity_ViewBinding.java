/*
 * Binds two views of ChooseImageActivity's layout, a grid and a text view, to the activity's
 * fields, failing if either is missing or mistyped. There are no click handlers, so unbind only
 * nulls the two fields, and it throws if called a second time.
 */
package com.alvatec.lanzhouandroid.ui.chooseimage;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class ChooseImageActivity_ViewBinding implements Unbinder {
    private ChooseImageActivity target;

    @UiThread
    public ChooseImageActivity_ViewBinding(ChooseImageActivity target) {
        // The decor view is searched, so the content view must be set before this binding is
        // created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseImageActivity_ViewBinding(ChooseImageActivity target, View source) {
        this.target = target;

        target.mGridView = Utils.findRequiredViewAsType(source, R.id.aci_imgGridView, "field 'mGridView'", GridView.class);
        target.mChooseImageBackTv = Utils.findRequiredViewAsType(source, R.id.aci_loadingTextView, "field 'mChooseImageBackTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChooseImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGridView = null;
        target.mChooseImageBackTv = null;
    }
}
