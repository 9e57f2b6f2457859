/*
 * Shows an image that changes with pressed and selected states. The image is built either from
 * separate drawables or from one base drawable tinted by a color state list. init reads the mode
 * from attributes, and most setters that change drawables or colors call initStateDrawable to
 * rebuild the image. In COLOR mode on API 21 and above, tinted copies of the base become the
 * pressed and selected drawables. Below API 21, the base is wrapped with the whole color list and
 * set directly. In all other cases, the stored drawables are combined into a new
 * StateListDrawable.
 */
package common.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import common.R;
import common.tool.DrawableTools;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 可以根据type确定NormalDrawable、PressedDrawable或者SelectedDrawable，
 * 在android 5.0之后直接支持tint。
 */
public class StateNPSImageView extends AppCompatImageView {

    /**
     * android 5.0支持tint
     */
    public static final int COLOR = 1;

    /**
     * 必须要给出NormalDrawable为必要属性PressedDrawable或接着SelectedDrawable为可选。
     */
    public static final int DRAWABLE = 2;

    @IntDef({COLOR, DRAWABLE})
    @Retention(RetentionPolicy.SOURCE)
    private @interface Type {
    }

    /**
     * Base drawable, shown in the default state and used as the source for tinted copies in COLOR
     * mode.
     */
    private Drawable mDrawable;

    /**
     * Set from attributes or setters in DRAWABLE mode, or replaced by a tinted copy in COLOR mode
     * on API 21 and above.
     */
    private Drawable mPressedDrawable;

    private Drawable mSelectedDrawable;

    private ColorStateList mColorStateList;

    /**
     * 默认是settingStateListDrawable
     */
    private int mType = StateNPSImageView.DRAWABLE;

    public StateNPSImageView(Context context) {
        super(context);
        // With null attrs, obtainStyledAttributes yields only defaults. The mode becomes COLOR
        // with no color list or drawables, so an empty state list is set as the image.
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
        mDrawable = typedArray.getDrawable(R.styleable.StateNPSImageView_nps_drawable);
        // The attribute default is COLOR, which replaces the field's initial DRAWABLE value. The
        // state color is read only in COLOR mode, and the pressed and selected drawables only in
        // DRAWABLE mode.
        mType = typedArray.getInt(R.styleable.StateNPSImageView_nps_type, COLOR);
        if (mType == COLOR) {
            mColorStateList = typedArray.getColorStateList(R.styleable.StateNPSImageView_nps_state_color);
        } else if (mType == DRAWABLE) {
            mPressedDrawable = typedArray.getDrawable(R.styleable.StateNPSImageView_nps_pressed_drawable);
            mSelectedDrawable = typedArray.getDrawable(R.styleable.StateNPSImageView_nps_selected_drawable);
        }
        typedArray.recycle();
        initStateDrawable();
    }

    /**
     * This only records the mode. The image is rebuilt on the next setter that calls
     * initStateDrawable.
     */
    public void setType(@Type int type) {
        mType = type;
    }

    public void setColorStateList(@ColorRes int id) {
        mType = COLOR;
        try {
            // If the lookup throws NotFoundException, the mode has already switched to COLOR, but
            // the previous list and image remain.
            mColorStateList = ContextCompat.getColorStateList(getContext(), id);
            initStateDrawable();
        } catch (Resources.NotFoundException ignored) {
        }
    }

    public void setDrawable(@DrawableRes int id) {
        try {
            setDrawable(ContextCompat.getDrawable(getContext(), id));
        } catch (Resources.NotFoundException ignored) {
        }
    }

    /**
     * Keeps the current mode and the pressed and selected drawables. In COLOR mode on API 21 and
     * above, the tinted copies are recomputed from the new base.
     */
    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
        initStateDrawable();
    }

    public void setDrawables(@DrawableRes int id, @DrawableRes int pressedId, @DrawableRes int selectedId) {
        mType = DRAWABLE;
        try {
            // If any id is missing, fields assigned before it keep their new drawables and no
            // rebuild happens. The mode is set to DRAWABLE before loading.
            mDrawable = ContextCompat.getDrawable(getContext(), id);
            mPressedDrawable = ContextCompat.getDrawable(getContext(), pressedId);
            mSelectedDrawable = ContextCompat.getDrawable(getContext(), selectedId);
            initStateDrawable();
        } catch (Resources.NotFoundException ignored) {
        }
    }

    public void setDrawables(Drawable mDrawable, Drawable mPressedDrawable, Drawable mSelectedDrawable) {
        mType = DRAWABLE;
        this.mDrawable = mDrawable;
        this.mPressedDrawable = mPressedDrawable;
        this.mSelectedDrawable = mSelectedDrawable;
        // Null arguments are accepted, because settingStateListDrawable leaves out any state whose
        // drawable is null.
        initStateDrawable();
    }

    private void initStateDrawable() {
        // COLOR mode without a color list falls back to the state list drawable. Without a base drawable
        // nothing is set.
        if (mType == COLOR && mColorStateList != null) {
            if (mDrawable != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // A single-state lookup also matches the list's default entry. For example, a
                    // list with selected red and default gray gives red for selected and gray for
                    // pressed. A result of 0 keeps the earlier drawable for that state.
                    int stateColor = mColorStateList.getColorForState(new int[]{android.R.attr.state_selected}, 0);
                    if (stateColor != 0) mSelectedDrawable = DrawableTools.tintDrawable(mDrawable, stateColor);
                    stateColor = mColorStateList.getColorForState(new int[]{android.R.attr.state_pressed}, 0);
                    if (stateColor != 0) mPressedDrawable = DrawableTools.tintDrawable(mDrawable, stateColor);
                    settingStateListDrawable();
                } else {
                    // Below API 21, the whole list is applied to one wrapped drawable, and the
                    // pressed and selected fields are left unchanged.
                    Drawable wrapDrawable = DrawableTools.tintDrawable(mDrawable, mColorStateList);
                    super.setImageDrawable(wrapDrawable);
                }
            }
        } else {
            settingStateListDrawable();
        }
    }

    private void settingStateListDrawable() {
        // Entries are matched first to last, so selected wins over pressed when both apply. The
        // empty state set matches every state, so it must come last as the fallback.
        StateListDrawable stateButtonDrawable = new StateListDrawable();
        if (mSelectedDrawable != null)
            stateButtonDrawable.addState(new int[]{android.R.attr.state_selected}, mSelectedDrawable);
        if (mPressedDrawable != null)
            stateButtonDrawable.addState(new int[]{android.R.attr.state_pressed}, mPressedDrawable);
        if (mDrawable != null)
            stateButtonDrawable.addState(new int[]{}, mDrawable);
        // A new StateListDrawable is built on each call, so entries for states that are now null
        // do not linger from earlier builds.
        super.setImageDrawable(stateButtonDrawable);
    }

}
