/*
 * Image view that swaps its picture by selected and pressed state through one StateListDrawable.
 * Its state drawables come either from three separate drawables (DRAWABLE mode) or from one base
 * drawable tinted per state from a ColorStateList (COLOR mode). Layout attributes and the setters
 * write the shared fields. All setters but setType then call initStateDrawable on success, which
 * rebuilds the image from whatever the fields hold at that moment.
 */
package com.alvatec.lanzhouandroid.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.alvatec.lanzhouandroid.R;

import common.tool.DrawableTools;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StateNPSImageView extends AppCompatImageView {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({COLOR, DRAWABLE})
    private @interface Type {
    }
    public static final int COLOR = 1;
    public static final int DRAWABLE = 2;

    private ColorStateList mColorStateList;
    private Drawable mDrawable;
    private Drawable mPressedDrawable;
    private Drawable mSelectedDrawable;
    /**
     * The constructors overwrite this default in init, where an absent type attribute yields
     * COLOR, not DRAWABLE.
     */
    @Type
    private int mType = DRAWABLE;

    public StateNPSImageView(Context context) {
        super(context);
        init(context, null);
    }

    public StateNPSImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StateNPSImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StateNPSImageView);
        // Attribute indices: 0 normal, 1 pressed, 2 selected, 3 color, 4 type
        mDrawable = typedArray.getDrawable(0);
        // With no type attribute a view runs in COLOR mode, so one declared with only a normal
        // drawable and no color list shows just that drawable.
        mType = typedArray.getInt(4, COLOR);
        // Only the attributes of the chosen mode are read; the others are ignored even when set.
        if (mType == COLOR) {
            mColorStateList = typedArray.getColorStateList(3);
        } else if (mType == DRAWABLE) {
            mPressedDrawable = typedArray.getDrawable(1);
            mSelectedDrawable = typedArray.getDrawable(2);
        }
        typedArray.recycle();
        initStateDrawable();
    }

    /**
     * Only stores the mode; the image changes at the next call that rebuilds it, such as
     * setDrawable.
     */
    public void setType(@Type int type) {
        mType = type;
    }

    public void setColorStateList(int colorId) {
        // The mode switches before the lookup, so an unknown colorId leaves COLOR mode set while
        // the previous list and image stay.
        mType = COLOR;
        try {
            mColorStateList = ContextCompat.getColorStateList(getContext(), colorId);
            initStateDrawable();
        } catch (Resources.NotFoundException notFoundException) {

        }
    }

    public void setDrawable(@DrawableRes int drawableId) {
        try {
            // An unknown id leaves every field and the image unchanged.
            setDrawable(ContextCompat.getDrawable(getContext(), drawableId));
        } catch (Resources.NotFoundException notFoundException) {

        }
    }

    public void setDrawable(Drawable drawable) {
        // Keeps the current mode: in COLOR mode the new drawable is tinted again, otherwise it
        // becomes the normal entry beside the existing pressed and selected ones.
        mDrawable = drawable;
        initStateDrawable();
    }

    /**
     * Like the Drawable overload, this switches to DRAWABLE mode. A missing resource stops the
     * remaining assignments, and the ones already made stay.
     */
    public void setDrawables(@DrawableRes int normalId, @DrawableRes int pressedId, @DrawableRes int selectedId) {
        mType = DRAWABLE;
        try {
            mDrawable = ContextCompat.getDrawable(getContext(), normalId);
            mPressedDrawable = ContextCompat.getDrawable(getContext(), pressedId);
            mSelectedDrawable = ContextCompat.getDrawable(getContext(), selectedId);
            initStateDrawable();
        } catch (Resources.NotFoundException notFoundException) {

        }
    }

    public void setDrawables(Drawable normal, Drawable pressed, Drawable selected) {
        mType = DRAWABLE;
        mDrawable = normal;
        mPressedDrawable = pressed;
        mSelectedDrawable = selected;
        initStateDrawable();
    }

    /**
     * COLOR mode with no base drawable builds nothing and keeps the current image, while DRAWABLE
     * mode always installs a list, even an empty one.
     */
    private void initStateDrawable() {
        if (mType == COLOR) {
            if (mDrawable != null) {
                if (mColorStateList == null) {
                    settingStateListDrawable();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // 0 is the default returned when no entry matches, and then that state keeps
                    // its previous drawable. Example: a list with selected red and pressed blue
                    // gives a red-tinted selected drawable, a blue-tinted pressed one and the
                    // untinted base as normal.
                    int color = mColorStateList.getColorForState(new int[]{android.R.attr.state_selected}, 0);
                    if (color != 0) {
                        mSelectedDrawable = DrawableTools.tintDrawable(mDrawable, color);
                    }
                    color = mColorStateList.getColorForState(new int[]{android.R.attr.state_pressed}, 0);
                    if (color != 0) {
                        mPressedDrawable = DrawableTools.tintDrawable(mDrawable, color);
                    }
                    settingStateListDrawable();
                } else {
                    // Below Lollipop one drawable carries the whole color list instead of separate
                    // per-state copies.
                    super.setImageDrawable(DrawableTools.tintDrawable(mDrawable, mColorStateList));
                }
            }
        } else {
            settingStateListDrawable();
        }
    }

    private void settingStateListDrawable() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first matching entry, so selected wins over pressed when both
        // apply. The empty state set matches anything, so it must be added last as the fallback.
        if (mSelectedDrawable != null) {
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, mSelectedDrawable);
        }
        if (mPressedDrawable != null) {
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, mPressedDrawable);
        }
        if (mDrawable != null) {
            stateListDrawable.addState(new int[]{}, mDrawable);
        }
        super.setImageDrawable(stateListDrawable);
    }

}
