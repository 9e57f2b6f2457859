/*
 * Adds a pull-down refresh header to a NestedScrollView; the header is not declared in the layout
 * but inserted by onLayout above the content the first time a child is laid out. Drags made while
 * scrolled to the very top resize it through onTouchMove and updateHeaderHeight. A release hands
 * it to resetHeaderHeight, and a Scroller stepped in computeScroll settles it and starts the
 * refresh when it rests at its refresh distance. setRefreshing(true) plays a RefreshAnim that
 * grows the header and starts the refresh at its end, and loadFinish ends the refresh and marks
 * the header SUCCESS or FAIL.
 */
package ptr.ptrview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.core.widget.NestedScrollView;

import ptr.header.BaseHeaderView;
import ptr.header.LOAD_TYPE;
import ptr.header.OnRefreshListener;
import ptr.header.SimpleHeaderView;

/**
 * ScrollView 外层封装
 */
public class HFScrollView extends NestedScrollView {

    /**
     * Tag that onLayout looks up to tell whether the header is already inside the content, so it
     * is inserted only once.
     */
    public static final String TAG_HEADER = "HFScrollView.header";

    private BaseHeaderView mPullDownView;

    private OnRefreshListener mOnRefreshListener;

    private Scroller mScrollReset;

    private float mLastY = -1;

    private boolean isRefreshing;

    private RefreshAnim mRefreshAnim;

    private boolean isLastMoved;

    private boolean mPullDownRefreshEnable = true;

    public HFScrollView(Context context) {
        super(context);
        initView(context);
    }

    public HFScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HFScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mScrollReset = new Scroller(context,new DecelerateInterpolator());

        setHeaderView(new SimpleHeaderView(context));

        initAnim();

        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 设置头部view
     * @param headerView
     */
    public void setHeaderView(BaseHeaderView headerView) {
        if (headerView == null) {
            return;
        }
        this.mPullDownView = headerView;
        mPullDownView.setTag(TAG_HEADER);
        // During construction the animation does not exist yet, so only later header swaps rebuild
        // it around the new header.
        if (mRefreshAnim != null) {
            initAnim();
        }
    }


    /**
     * 初始化动画
     */
    private void initAnim() {
        mRefreshAnim = new RefreshAnim(mPullDownView);
        mRefreshAnim.setDuration(350);
        mRefreshAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mPullDownView.setState(LOAD_TYPE.LOADING);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The guard keeps a refresh already started by computeScroll from firing onRefresh
                // again.
                if (!isRefreshing) {
                    isRefreshing = true;
                    if (mPullDownView != null){
                        mPullDownView.setState(LOAD_TYPE.LOADING);
                        if (mOnRefreshListener != null) {
                            mOnRefreshListener.onRefresh();
                        }
                    }
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 是否能下滑刷新
     * @param enable
     */
    public void setPullDownRefreshEnable(boolean enable) {
        mPullDownRefreshEnable = enable;
    }

    /**
     * 设置刷新状态
     * @param refreshing
     */
    public void setRefreshing(boolean refreshing){
        if (isRefreshing != refreshing) {
            if (refreshing) {
                // The RefreshAnim is started on the scroll view itself, but it still resizes the
                // header it was built with.
                clearAnimation();
                // Scrolls to the top so the growing header is visible.
                scrollTo(0,0);
                startAnimation(mRefreshAnim);
            } else {
                // Cleared before resetHeaderHeight so the settle targets 0 rather than the refresh
                // distance.
                isRefreshing = refreshing;
                //滑动还原
                if (mPullDownView.getVisibleHeight() > 0) {
                    resetHeaderHeight(0);
                }
            }
        }
    }

    /**
     * 下拉过程中
     * @return
     */
    public boolean isRefreshing(){
        return isRefreshing;
    }

    /**
     * 下拉刷新监听
     * @param listener
     */
    public void setOnPullDownRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /**
     * 加载状态反馈
     * @param success 成功或者失败
     */
    public void loadFinish(boolean success){
        if (isRefreshing()) {
            this.setRefreshing(false);
            mPullDownView.setState(success ? LOAD_TYPE.SUCCESS : LOAD_TYPE.FAIL);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs after the normal layout, so the first pass lays out the content without the header;
        // adding views requests another layout.
        super.onLayout(changed, l, t, r, b);
        View mScrollChild = getChildAt(0);
        // A LinearLayout child gets the header as its first child; any other child is swapped for
        // a vertical LinearLayout holding the header and then the child, filling this view.
        if (mScrollChild != null && mScrollChild.findViewWithTag(TAG_HEADER) == null) {
            if (mScrollChild instanceof LinearLayout){
                ((LinearLayout) mScrollChild).addView(mPullDownView,0);
            } else {
                removeView(mScrollChild);
                LinearLayout layout = new LinearLayout(getContext());
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.addView(mPullDownView, 0);
                layout.addView(mScrollChild, 1);
                addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handUp = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                if (mLastY < 0) {
                    mLastY = event.getRawY();
                } else {
                    float signY = event.getRawY() - mLastY;
                    mLastY = event.getRawY();
                    isLastMoved = onTouchMove(signY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchUp();
                mLastY = -1;
                isLastMoved = false;
                break;
            default:
                break;
        }

        // When the header consumed the move, the short-circuit skips super.onTouchEvent, so the
        // content does not scroll during the pull.
        if (isLastMoved || super.onTouchEvent(event)){
            handUp = true;
        }

        return handUp;
    }

    public boolean onTouchMove(float signY){
        boolean result = false;
        if (!mScrollReset.isFinished()) {
            mScrollReset.abortAnimation();
        }
        if (signY > 0) {
            //向下滑动
            if (getScrollY() == 0) {
                result = true;
                updateHeaderHeight(signY);
            }
        } else {
            //向上滑动
            if (!isRefreshing() && mPullDownView.getVisibleHeight() > 0) {
                result = true;
                updateHeaderHeight(signY);
            }
        }
        return result;
    }

    public void onTouchUp(){
        // Release settles the header only while enabled and at the top; with a refresh distance of
        // 120, releasing at 150 goes to 120 and releasing at 80 goes to 0.
        if (mPullDownRefreshEnable && mPullDownView != null && getScrollY() == 0 && mPullDownView.getVisibleHeight() > 0){
            //下拉刷新
            resetHeaderHeight(mPullDownView.getVisibleHeight() >= mPullDownView.getRefreshDistance() ? (int)mPullDownView.getRefreshDistance() :  0);
        }
    }

    @Override
    public void computeScroll() {
        if (mScrollReset.computeScrollOffset()) {
            //剩余可滚动区域
            if (mPullDownView != null) {
                mPullDownView.setVisibleHeight(mScrollReset.getCurrY(), true);
                int currY = mScrollReset.getCurrY();
                // A refresh starts only when the settle ends exactly at the refresh distance, not
                // when a collapse passes through it.
                if (currY == (int) mPullDownView.getRefreshDistance() && currY == mScrollReset.getFinalY()) {
                    mPullDownView.setState(LOAD_TYPE.LOADING);
                    if (mOnRefreshListener != null && !isRefreshing()) {
                        isRefreshing = true;
                        mOnRefreshListener.onRefresh();
                    }
                }
            }
            postInvalidate();
        }
        super.computeScroll();
    }


    /**
     * 更新header 高度
     */
    public void updateHeaderHeight(float y) {
        if (mPullDownView != null && mPullDownRefreshEnable) {
            // Half the finger distance is applied, so a 30 px drag adds 15 px, truncated toward
            // zero.
            mPullDownView.setVisibleHeight((int) (y / 2) + mPullDownView.getVisibleHeight(), isRefreshing);
        }
    }

    /**
     * 重置header 高度
     */
    public void resetHeaderHeight(float currentVisibleHeight) {
        // While pull-down is disabled, only a collapse to 0 is animated.
        if (mPullDownView == null || (!mPullDownRefreshEnable && (isRefreshing || currentVisibleHeight > 0))) {
            // Returning skips the settle and leaves the header at its current height;
            // setRefreshing(false) clears isRefreshing before passing 0, so its collapse still
            // passes this check while disabled.
            return;
        }

        int visibleHeight = mPullDownView.getVisibleHeight();
        // 咱们下滑状态，从当前高度尝试拉到临界点
        int finalHeight;
        if (isRefreshing) {
            finalHeight = (int) mPullDownView.getRefreshDistance();
        } else {
            finalHeight = (int)currentVisibleHeight;
        }

        if (!mScrollReset.isFinished()) {
            mScrollReset.abortAnimation();
        }
        // Scroller Y stands for header height: it starts at the current height and moves by target
        // minus current over 350 ms.
        mScrollReset.startScroll(0,visibleHeight,0,finalHeight- visibleHeight,350);
        invalidate();
    }
}
