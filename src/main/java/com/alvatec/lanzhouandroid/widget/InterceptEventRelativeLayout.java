package com.alvatec.lanzhouandroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The camera screen's content layout (RelativeLayout, so the camera view's height can be set through
 * RelativeLayout.LayoutParams).
 */
public class InterceptEventRelativeLayout extends RelativeLayout {

    public InterceptEventRelativeLayout(Context context) {
        super(context);
    }

    public InterceptEventRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptEventRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
