/*
 * Binds the six views of the map bottom-dialog layout into a SimpleMap.ViewHolder and clears them
 * again. The ViewHolder constructor starts this binding through ButterKnife.bind(this, view), with
 * the inflated dialog root as source. No click listeners are attached here, so unbind only nulls
 * the holder's fields and marks itself used.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.RoundImageView;

public class SimpleMap$ViewHolder_ViewBinding implements Unbinder {
    private SimpleMap.ViewHolder target;

    @UiThread
    public SimpleMap$ViewHolder_ViewBinding(SimpleMap.ViewHolder target, View source) {
        this.target = target;

        target.mapBottomDialogImage = Utils.findRequiredViewAsType(source, R.id.map_bottom_dialog_image, "field 'mapBottomDialogImage'", RoundImageView.class);
        target.mapBottomDialogName = Utils.findRequiredViewAsType(source, R.id.map_bottom_dialog_name, "field 'mapBottomDialogName'", TextView.class);
        target.mapBottomDialogLocation = Utils.findRequiredViewAsType(source, R.id.map_bottom_dialog_location, "field 'mapBottomDialogLocation'", TextView.class);
        target.mapBottomDialogNumber = Utils.findRequiredViewAsType(source, R.id.map_bottom_dialog_number, "field 'mapBottomDialogNumber'", TextView.class);
        target.mapBottomDialogMainLayout = Utils.findRequiredViewAsType(source, R.id.map_bottom_dialog_main_layout, "field 'mapBottomDialogMainLayout'", LinearLayout.class);
        target.mapBottomDialogGolayout = Utils.findRequiredViewAsType(source, R.id.map_bottom_dialog_golayout, "field 'mapBottomDialogGolayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SimpleMap.ViewHolder target = this.target;
        // A second unbind fails because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapBottomDialogImage = null;
        target.mapBottomDialogName = null;
        target.mapBottomDialogLocation = null;
        target.mapBottomDialogNumber = null;
        target.mapBottomDialogMainLayout = null;
        target.mapBottomDialogGolayout = null;
    }
}
