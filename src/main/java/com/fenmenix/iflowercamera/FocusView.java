/*
 * Draws a white stroked circle that grows around a tapped point and disappears about a second
 * after it finishes growing. showFocus stores the point and starts a 300 ms ObjectAnimator that
 * drives setProgress from 0 to 1. setProgress sizes a rect centred on the origin, and onDraw
 * shifts the canvas to the point before drawing it. When the animation ends, a delayed run clears
 * the drawing flag.
 */
package com.fenmenix.iflowercamera;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.Nullable;

public class FocusView extends View implements Animator.AnimatorListener, Runnable {

    private static final String TAG = "FocusView";
    private RectF rect = new RectF();
    private int rectSize;
    private ObjectAnimator progressAnimator;

    public FocusView(Context context) {
        super(context);
        init();
    }

    public FocusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private Paint paint;
    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The full circle diameter is a fifth of the width; for example, a view 1080 px wide gives
        // 216. Until the view is measured this is 0, so the circle has no size.
        rectSize = getMeasuredWidth() / 5;
    }

    private boolean drawRect;
    private float x, y;
    /**
     * Animates a focus circle centred at the given point.
     */
    public void showFocus(int x, int y) {
        this.x = x;
        this.y = y;
        // Cancelling a running animator also delivers onAnimationEnd, which posts a hide. The
        // cancelHide call at the end removes that pending hide, so it must stay after this line.
        if (progressAnimator != null) progressAnimator.cancel();
        progressAnimator = ObjectAnimator.ofFloat(this, "progress", 0f, 1f);
        progressAnimator.setInterpolator(new AccelerateInterpolator());
        progressAnimator.setDuration(300);
        progressAnimator.addListener(this);
        progressAnimator.start();
        drawRect = true;
        cancelHide();
    }

    public void setRect(Rect rect) {

    }

    /**
     * The animator calls this through the "progress" property name. Example: rectSize 216 and p
     * 0.5 give a half-size of 54, so the rect spans -54 to 54 on both axes.
     */
    public void setProgress(float p) {
        int centerX = getMeasuredWidth() / 2;
        int centerY = getMeasuredHeight() / 2;

        rect.left = -(int)(rectSize * p / 2f);
        rect.right = +(int)(rectSize * p / 2f);
        rect.top = -(int)(rectSize * p / 2f);
        rect.bottom = +(int)(rectSize * p / 2f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawRect) {
            canvas.save();
            canvas.translate(x, y);
            canvas.drawOval(rect, paint);
            canvas.restore();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        progressAnimator = null;
        hide();
    }

    private void hide() {
        // Removing first keeps only one pending hide, so the circle disappears 1000 ms after the
        // latest animation end.
        removeCallbacks(this);
        postDelayed(this, 1000);
    }

    private void cancelHide() {
        removeCallbacks(this);
    }

    @Override
    public void run() {
        drawRect = false;
        invalidate();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
