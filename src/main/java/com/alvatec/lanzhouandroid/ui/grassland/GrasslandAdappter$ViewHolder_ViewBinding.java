/*
 * Fills the image, name and message fields of a GrasslandAdappter row holder from the row view
 * passed in, and clears them on unbind. It is made once per inflated row. Its unbind throws if
 * called a second time, because target is set to null on the first call.
 */
package com.alvatec.lanzhouandroid.ui.grassland;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class GrasslandAdappter$ViewHolder_ViewBinding implements Unbinder {
    private GrasslandAdappter.ViewHolder target;

    /**
     * source is the row's root view; each id must exist under it with the listed type, or the
     * lookup throws.
     */
    @UiThread
    public GrasslandAdappter$ViewHolder_ViewBinding(GrasslandAdappter.ViewHolder target,
        View source) {
        this.target = target;

        target.grasslandTypeItemImage = Utils.findRequiredViewAsType(source, R.id.grassland_type_item_image, "field 'grasslandTypeItemImage'", ImageView.class);
        target.grasslandTypeItemName = Utils.findRequiredViewAsType(source, R.id.grassland_type_item_name, "field 'grasslandTypeItemName'", TextView.class);
        target.grasslandTypeItemMessage = Utils.findRequiredViewAsType(source, R.id.grassland_type_item_message, "field 'grasslandTypeItemMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GrasslandAdappter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.grasslandTypeItemImage = null;
        target.grasslandTypeItemName = null;
        target.grasslandTypeItemMessage = null;
    }
}
