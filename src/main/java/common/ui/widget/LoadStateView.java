/*
 * Overlays a host screen with one load state at a time: a spinning loading icon, an error panel
 * with a reload button, or a tip or empty panel with an image and text. The layout is inflated
 * into the view itself and its panels are cached once. Every state change goes through
 * updateUIByType, which records the state, hides the whole view for NONE and shows only the
 * matching panel. Tapping reload switches to LOADING before calling the registered listener. While
 * the view is disabled, state changes, tip and error text updates and reload taps are ignored.
 */
package common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import common.R;
import common.ui.inter.OnReloadListener;

public class LoadStateView extends FrameLayout {

    private View root;

    private LinearLayout mBackLl;

    private LinearLayout mErrorLl;

    private LinearLayout mLoadingLl;

    private LinearLayout mShowLl;

    private ImageView mIvLoad;

    private RotateAnimation mAnimation;

    private TextView mErrorTipTv;

    private TextView mErrorReloadTv;

    private ImageView mTipIv;

    private TextView mTipTv;

    private OnReloadListener onReloadLister;

    /**
     * Current state. It starts as NONE, but initView switches it to LOADING right after inflation,
     * so a new view shows the spinner.
     */
    private TYPE TYPE = this.TYPE.NONE;

    /**
     * When true, the touch listener consumes touches that land on this view, so views beneath it
     * receive none. When false, touches pass through.
     */
    private boolean isInterceptTouchEvent = false;

    public enum TYPE {
        NONE,
        LOADING,
        ERROR,
        TIP,
        EMPTY
    }

    public LoadStateView(Context context) {
        this(context, null);
    }

    public LoadStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as the parent attaches the layout and returns this view, so root and
        // this are the same object.
        root = inflate(getContext(), R.layout.view_load_state, this);

        mBackLl = (LinearLayout) root.findViewById(R.id.back_back_ll);
        mErrorLl = (LinearLayout) root.findViewById(R.id.back_error_ll);
        mLoadingLl = (LinearLayout) root.findViewById(R.id.back_loading_ll);
        mShowLl = (LinearLayout) root.findViewById(R.id.back_tip_ll);
        mIvLoad = (ImageView) root.findViewById(R.id.loading_iv);

        // The animation must exist before the updateUIByType(LOADING) call at the end of initView,
        // which restarts it on the icon.
        initAnimation();
        mIvLoad.clearAnimation();
        mIvLoad.startAnimation(mAnimation);

        mErrorTipTv = (TextView) mErrorLl.findViewById(R.id.back_error_tip_tv);
        mErrorReloadTv = (TextView) mErrorLl.findViewById(R.id.back_reload_tv);

        mTipIv = (ImageView) mShowLl.findViewById(R.id.back_tip_iv);
        mTipTv = (TextView) mShowLl.findViewById(R.id.back_tip_tv);

        mErrorReloadTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled view ignores reload taps. With no listener registered, a tap also
                // does nothing and the state stays as it is.
                if (!isEnabled()) return;
                if (onReloadLister != null) {
                    // Switching to LOADING first means the listener's own later update, such as
                    // ERROR or NONE, is the one that remains visible.
                    updateUIByType(TYPE.LOADING);
                    onReloadLister.onReload();
                }
            }
        });

        root.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return isInterceptTouchEvent;
            }
        });

        updateUIByType(TYPE.LOADING);
    }

    private void initAnimation() {
        // One full turn about the icon's center every 1800 ms, linear and repeating without end,
        // which gives a steady spinner.
        mAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setRepeatMode(Animation.RESTART);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setDuration(1800);
    }

    /**
     * Only the back and tip panels receive the color.
     */
    public void setBackgroudColor(@ColorInt int color) {
        mBackLl.setBackgroundColor(color);
        mShowLl.setBackgroundColor(color);
    }

    public void requestInterceptTouchEvent(boolean isInterceptTouchEvent) {
        this.isInterceptTouchEvent = isInterceptTouchEvent;
    }

    public LoadStateView.TYPE getType() {
        return TYPE;
    }

    /**
     * Same as the one-argument form, except that EMPTY shows the given drawable, text and text
     * color instead of the stock empty image and no-data string. TIP shows its panel with whatever
     * tip was set last.
     */
    public void updateUIByType(LoadStateView.TYPE type, int drawable, String text, int color) {
        if (!isEnabled()) return;
        this.TYPE = type;
        setVisibility((LoadStateView.this.TYPE == TYPE.NONE) ? GONE : VISIBLE);
        mLoadingLl.setVisibility((this.TYPE == TYPE.LOADING) ? VISIBLE : GONE);
        // The animation is cleared on every accepted call, so the spinner stops in all other
        // states and restarts when LOADING is set again.
        mIvLoad.clearAnimation();
        if (this.TYPE == TYPE.LOADING) {
            mIvLoad.startAnimation(mAnimation);
        }
        mErrorLl.setVisibility((this.TYPE == TYPE.ERROR) ? VISIBLE : GONE);
        // TIP and EMPTY share the tip panel. They differ only in that EMPTY also fills it with
        // content.
        mShowLl.setVisibility((this.TYPE == TYPE.TIP || this.TYPE == TYPE.EMPTY) ? VISIBLE : GONE);

        if (this.TYPE == TYPE.EMPTY) {
            setTipUI(drawable, text, color);
        }
    }

    /**
     * 根据type更改界面显示
     *
     * @param type
     */
    public void updateUIByType(LoadStateView.TYPE type) {
        if (!isEnabled()) return;
        this.TYPE = type;
        setVisibility((LoadStateView.this.TYPE == TYPE.NONE) ? GONE : VISIBLE);
        mLoadingLl.setVisibility((this.TYPE == TYPE.LOADING) ? VISIBLE : GONE);
        mIvLoad.clearAnimation();
        if (this.TYPE == TYPE.LOADING) {
            mIvLoad.startAnimation(mAnimation);
        }
        mErrorLl.setVisibility((this.TYPE == TYPE.ERROR) ? VISIBLE : GONE);
        mShowLl.setVisibility((this.TYPE == TYPE.TIP || this.TYPE == TYPE.EMPTY) ? VISIBLE : GONE);

        if (this.TYPE == TYPE.EMPTY) {
            // EMPTY resets the tip to the stock empty image and no-data text in the default gray,
            // overwriting any earlier setTipUI content.
            setTipUI(R.drawable.empty_image, getResources().getString(R.string.no_data));
        }
    }

    /**
     * 通过传递图片和提示信息，实现显示的control
     */
    public void setTipUI(int drawable, String text) {
        setTipUI(drawable, text, getResources().getColor(R.color.font_color_gray_dark));
    }

    /**
     * A drawable id of 0 or below hides the image, so setTipUI(0, msg, color) gives a text-only
     * tip. This does not change the state, so pair it with updateUIByType(TIP) to show a custom
     * tip.
     */
    public void setTipUI(int drawable, String text, int color) {
        if (!isEnabled()) return;
        if (drawable > 0) {
            mTipIv.setVisibility(VISIBLE);
            mTipIv.setImageResource(drawable);
        } else {
            mTipIv.setVisibility(GONE);
        }
        mTipTv.setTextColor(color);
        mTipTv.setText(text);
    }

    public void setErrorTip(String text) {
        if (!isEnabled()) return;
        // Only the text changes here. The error panel appears only after updateUIByType(ERROR).
        mErrorTipTv.setText(text);
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        onReloadLister = onReloadListener;
    }
}
