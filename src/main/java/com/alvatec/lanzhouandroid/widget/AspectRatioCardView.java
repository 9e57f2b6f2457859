/*
 * Ties a CardView's height to its width: after the normal measure, the height is set to the
 * measured width times ratio, both in the measured size and in the layout params.
 */
package com.alvatec.lanzhouandroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

public class AspectRatioCardView extends CardView {
    /**
     * Height over width; at 1 the card is square, and 0 or less leaves the normal measure
     * untouched.
     */
    private float ratio = 1;

    public AspectRatioCardView(Context context,AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
    }

    public AspectRatioCardView(Context context){
        this(context,null);
    }

    public AspectRatioCardView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0){
            int width = getMeasuredWidth();
            // e.g. width 300 px and ratio 1.5 give 450; the cast drops any fraction.
            int height = (int) (width * ratio);
            setMeasuredDimension(width,height);

            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = height;
            setLayoutParams(layoutParams);
        }
    }
}
