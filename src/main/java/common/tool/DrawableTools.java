package common.tool;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints drawables without changing the shared original.
 */
public class DrawableTools {

    public static Drawable tintDrawable(Drawable drawable, int color) {
        return tintDrawable(drawable, ColorStateList.valueOf(color));
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        if (drawable == null) {
            return null;
        }
        // mutate() gives the copy its own state, so other users of the same resource keep their colour.
        Drawable wrapped = DrawableCompat.wrap(drawable.getConstantState() == null
                ? drawable.mutate() : drawable.getConstantState().newDrawable().mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }
}
