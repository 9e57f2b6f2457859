/*
 * Stacks a tip bar over an HFRecyclerView, both inflated from one layout, shows a short message in
 * the bar, and hides it after a fixed delay. setNotifyTip picks how the tip appears: while the
 * list is refreshing and its first visible item is position 0, the tip slides down from above;
 * otherwise a scale animation plays in place. Both paths post the shared hide runnable. At the top
 * of the list, that runnable collapses the pull-down view while moving the tip up; otherwise it
 * just hides the tip. The listener passed to setNotifyTip is called when hiding finishes on either
 * path.
 */
package ptr.ptrview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import listviewlib.R;

import ptr.ptrview.recyclerview.RecyclerViewPositionUtil;

public class TipHFRecyclerViewFl extends FrameLayout {
    /**
     * All durations are in milliseconds. TIP_SHOWING_TIME is the delay from setNotifyTip to the
     * hide runnable and starts when the entrance animation starts, so the 300 ms entrance uses up
     * part of it.
     */
    private static final long TIP_HIDE_ANIM_TIME = 300;
    private static final long TIP_SHOW_ANIM_TIME = 300;
    private static final long TIP_SCALE_ANIM_TIME = 300;
    private static final long TIP_SHOWING_TIME = 1000;
    private HFRecyclerView mHFRecyclerView;
    private LinearLayout mTipLl;
    private TextView mTipTv;
    private Animation mHideTipAnim, mTipScaleAnim, mShowTipAnim;
    /**
     * setNotifyTip posts this on this view and removes any pending copy first, so a second tip
     * restarts the countdown instead of queuing a second hide.
     */
    private Runnable mHideTipRunnable;
    private OnHideTipCompleteListener mOnHideTipCompleteListener;
    /**
     * Translation carried between frames of the hide animation. Each frame applies the value
     * computed on the frame before, starting from 0, which onAnimationStart sets.
     */
    private int mLastOffset;

    public interface OnHideTipCompleteListener {
        void onComplete();
    }

    public TipHFRecyclerViewFl(Context context) {
        this(context, null);
    }

    public TipHFRecyclerViewFl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's views directly to this frame, so
        // the lookups below search this view's own children.
        View convertView = View.inflate(getContext(), R.layout.tip_hf_recycler_view, this);
        mHFRecyclerView = (HFRecyclerView) convertView.findViewById(R.id.ptr_content);
        mTipLl = (LinearLayout) convertView.findViewById(R.id.tip_ll);
        mTipTv = (TextView) convertView.findViewById(R.id.tip_tv);
        initTipAnim();
    }

    private void initTipAnim() {
        // The scale animation comes from a resource, but setting the duration here replaces any
        // duration the XML gives.
        mTipScaleAnim = AnimationUtils.loadAnimation(getContext(), R.anim.tip_scale);
        mTipScaleAnim.setDuration(TIP_SCALE_ANIM_TIME);
        mHideTipAnim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                //向上缩小
                int visibleOffset = (int) (interpolatedTime * mTipLl.getHeight());
                // The pull-down view shrinks from the tip's height to zero. For example, with
                // height 100 at interpolatedTime 0.5, visibleOffset is 50, the visible height is
                // 50 and the next frame's translation is -50.
                mHFRecyclerView.getPullDownView().setVisibleHeight(mTipLl.getHeight() - visibleOffset, true);
                ViewCompat.setTranslationY(mTipLl, mLastOffset);
                mLastOffset = -visibleOffset;
            }
        };
        mHideTipAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Before the first frame, sets the pull-down view to the tip's full height and
                // resets the carried offset, so the collapse starts from the tip's size.
                mHFRecyclerView.getPullDownView().setVisibleHeight(mTipLl.getHeight(), false);
                mLastOffset = 0;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mOnHideTipCompleteListener != null) {
                    mOnHideTipCompleteListener.onComplete();
                }
                // INVISIBLE keeps the tip laid out, so getHeight still returns its measured height
                // for the next show or hide.
                mTipLl.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mHideTipAnim.setDuration(TIP_HIDE_ANIM_TIME);

        mShowTipAnim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // slide the tip down from above into place
                float offset = mTipLl.getHeight() * interpolatedTime;
                // Translation runs from -height at the start to 0 at the end. For example, with
                // height 80 at interpolatedTime 0.25, offset is 20 and the translation is -60.
                mTipLl.setTranslationY(-mTipLl.getHeight() + offset);
            }
        };
        mShowTipAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the slide-in, the pull-down view is held open at the tip's height, which
                // is also the height the hide animation starts from.
                mHFRecyclerView.getPullDownView().setVisibleHeight(mTipLl.getHeight(), false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mShowTipAnim.setDuration(TIP_SHOW_ANIM_TIME);

        mHideTipRunnable = new Runnable() {
            @Override
            public void run() {
                // At the top of the list, the pull-down view is collapsed along with the tip. When
                // scrolled away, the tip is hidden at once and the listener is called directly,
                // with no animation.
                if (RecyclerViewPositionUtil.getFirstVisibleItemPosition(mHFRecyclerView.getLayoutManager()) == 0) {
                    mTipLl.clearAnimation();
                    mTipLl.startAnimation(mHideTipAnim);
                } else {
                    mTipLl.setVisibility(INVISIBLE);
                    if (mOnHideTipCompleteListener != null) {
                        mOnHideTipCompleteListener.onComplete();
                    }
                }

            }
        };
    }

    public HFRecyclerView getHFRecyclerView() {
        return mHFRecyclerView;
    }

    public void setNotifyTip(String notifyCount, OnHideTipCompleteListener listener) {
        int firstVisibleItemPosition = RecyclerViewPositionUtil.getFirstVisibleItemPosition(mHFRecyclerView.getLayoutManager());
        // Slide-in path, taken only while refreshing with position 0 visible. Scrolling to 0 and
        // resetting the translation give the tip a known place before the animation starts it
        // above.
        if (mHFRecyclerView.isRefreshing() && firstVisibleItemPosition == 0) {
            mHFRecyclerView.scrollToPosition(0);
            mTipLl.setTranslationY(0);
            mTipLl.setVisibility(VISIBLE);
            mTipTv.setText(notifyCount);
            mTipLl.clearAnimation();
            mTipLl.startAnimation(mShowTipAnim);
        } else {
            // Scale path: the tip appears in place and the pull-down view's height is left
            // unchanged.
            mTipLl.setTranslationY(0);
            mTipLl.setVisibility(VISIBLE);
            mTipTv.setText(notifyCount);
            mTipLl.clearAnimation();
            mTipLl.startAnimation(mTipScaleAnim);
        }
        removeCallbacks(mHideTipRunnable);
        postDelayed(mHideTipRunnable, TIP_SHOWING_TIME);
        // The listener is stored after the post. The runnable runs TIP_SHOWING_TIME later on the
        // same thread, so it still sees this listener. A second call before then replaces the
        // listener that the pending hide will notify.
        mOnHideTipCompleteListener = listener;
    }

}
