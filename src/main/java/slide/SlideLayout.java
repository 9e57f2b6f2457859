/*
 * Drags the first child up and down by changing its translationY when the user pulls vertically.
 * onInterceptTouchEvent watches moves past the touch slop and decides whether to take the gesture,
 * using the pull-down and pull-up intercept modes and whether the content view can still scroll
 * that way. onTouchEvent then scales each move by the drag rate, clamps it to the pull-down zone
 * and passes it to the OnPullListener. Both touch methods share a map of pointer y positions keyed
 * by pointer id. On up or cancel the listener is asked to finish, and all gesture state is
 * cleared; the default listener animates the child back to zero.
 */
package slide;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;

import java.util.HashMap;
import java.util.Map;

import listviewlib.R;

/**
 * 滑动主视图的控件
 */
public class SlideLayout extends ViewGroup {
    private static final String LOG_TAG = SlideLayout.class.getName();

    /**
     * Duration of the animation that restores the target to its original position
     */
    private static final long RESTORE_TIME = 500;

    /**
     * Fraction of finger movement applied to the target: with 0.7, a 100 px drag moves it 70 px.
     */
    public static final float DEFAULT_DRAG_RATE = 0.7f;

    // Target is the first child of this layout; it is the view that gets translated.
    private View mTarget;

    private float mDragRate = DEFAULT_DRAG_RATE;

    /**
     * Decides interception for one pull direction once a move passes the slop: FORCE_INTERCEPT
     * always takes the gesture, FORCE_NO_INTERCEPT leaves that event to the children, and
     * INTERCEPT takes it only when the content view cannot scroll further that way.
     */
    public enum INTERCEPT_TOUCH_TYPE {
        FORCE_INTERCEPT, FORCE_NO_INTERCEPT, INTERCEPT
    }

    /**
     * Downward and upward pulls keep separate modes, set through requestITEOfPullDown and
     * requestITEOfPullUp.
     */
    private INTERCEPT_TOUCH_TYPE mITEOfPullDownType = INTERCEPT_TOUCH_TYPE.INTERCEPT;
    private INTERCEPT_TOUCH_TYPE mITEOfPullUpType = INTERCEPT_TOUCH_TYPE.INTERCEPT;
    /**
     * Minimum vertical travel in pixels before a move counts as a drag.
     */
    private int mTouchSlop;

    // Last known y coordinate of each pointer, keyed by pointer id
    private Map<Integer, Float> mPointsMap;

    /**
     * Running sum of the scaled move deltas in the current gesture; it is passed to onFling and
     * zeroed in resetTouchEnd.
     */
    private float mTotalMotionY;

    /**
     * Once set, onInterceptTouchEvent returns true and onTouchEvent feeds events to the gesture
     * detector; resetTouchEnd clears it.
     */
    private boolean mIsBeingDragged;

    /**
     * Scrollable view found lazily by the id R.id.ptr_content; when it is absent, both
     * canChildPull checks return false.
     */
    private View mTargetContent;
    private OnPullListener mOnPullListener;

    /**
     * Range the target offset may move within; init sets it to 0 through Integer.MAX_VALUE, and
     * onTouchEvent clamps each move to its bounds.
     */
    private Zone mPullDownZone;
    //刷新时下拉的范围值
    private int mRefreshPullDownEdge;

    // Pointer Id
    private static final int INVALID_POINTER = -1;
    /**
     * Pointer whose y drives dragging; resetTouchEnd sets it to INVALID_POINTER.
     */
    private int mActivePointerId;

    /**
     * Receives events only while a drag is in progress.
     */
    private GestureDetector mGestureDetector;

    public View getTarget() {
        return mTarget;
    }

    public void setPullDownZone(int start, int end) {
        mPullDownZone.setZone(start, end);
    }

    public Zone getPullDownZone() {
        return mPullDownZone;
    }

    /**
     * Distance past the zone start that the offset must reach at release for onPullCancel to
     * receive true.
     */
    public void setRefreshPullDownEdge(int mRefreshPullDownEdge) {
        this.mRefreshPullDownEdge = mRefreshPullDownEdge;
    }

    public int getRefreshPullDownEdge() {
        return mRefreshPullDownEdge;
    }

    public void setDragRate(float dragRate) {
        mDragRate = dragRate;
    }

    /**
     * Read only while no drag is in progress, so a change affects the next drag and not the
     * current one.
     */
    public void requestITEOfPullDown(INTERCEPT_TOUCH_TYPE ITEOfPullDownType) {
        mITEOfPullDownType = ITEOfPullDownType;
    }

    public void requestITEOfPullUp(INTERCEPT_TOUCH_TYPE ITEOfPullUpType) {
        mITEOfPullUpType = ITEOfPullUpType;
    }

    /**
     * Listen to process pull event
     *
     * @param onPullListener
     */
    public void setOnPullListener(OnPullListener onPullListener) {
        // Replaces the default SlideOnPullListener, so moving the target becomes this listener's
        // job; with null, no callbacks run and onTouchEvent skips the zone clamping too.
        mOnPullListener = onPullListener;
    }

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mTouchSlop = touchSlop;

        mPointsMap = new HashMap<>();
        // Only onFling is handled, and it reports the accumulated mTotalMotionY rather than the
        // velocity; returning false leaves the event unconsumed by the detector.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mOnPullListener != null)
                    mOnPullListener.onFling(mTotalMotionY);
                return false;
            }
        });

        // Installed by default so the layout moves its child even when no listener is set.
        mOnPullListener = new SlideOnPullListener();
        mPullDownZone = new Zone();
        mPullDownZone.setZone(0, Integer.MAX_VALUE);
    }


    /**
     * Caches child 0 once; it is not looked up again if the children change later.
     */
    private void ensureTarget() {
        if (mTarget == null) {
            mTarget = getChildAt(0);
        }
    }

    private void ensureTargetContent() {

        if (mTargetContent == null) {
            mTargetContent = findViewById(R.id.ptr_content);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mTarget == null) {
            ensureTarget();
        }
        if (mTarget == null) {
            return;
        }
        // Only the target is measured, at exactly the padded size; no other child is measured or
        // laid out.
        mTarget.measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        if (getChildCount() == 0) {
            return;
        }

        if (mTarget == null) {
            ensureTarget();
        }
        if (mTarget == null) {
            return;
        }

        // Right and bottom reduce to width minus paddingRight and height minus paddingBottom; for
        // example, width 400 with 10 px padding on each side spans 10 to 390.
        mTarget.layout(getPaddingLeft(),
                getPaddingTop(),
                getPaddingLeft() + width - getPaddingLeft() - getPaddingRight(),
                getPaddingTop() + height - getPaddingTop() - getPaddingBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        if (!isEnabled()) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                // Records the start y and makes this pointer active; the return below stays false
                // unless a drag is already flagged, so children still receive the down.
                newPointer(ev);

                if (mOnPullListener != null)
                    mOnPullListener.onDown();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                resetTouchEnd();
                break;
            case MotionEvent.ACTION_MOVE:
                // After resetTouchEnd the id is INVALID_POINTER, so a move without a recorded down
                // is ignored.
                if (mActivePointerId == INVALID_POINTER) {
                    Log.e(LOG_TAG, "Got ACTION_MOVE event but don't have an active pointer id.");
                    return false;
                }
                float y = getMotionEventY(ev, mActivePointerId);

                // -1 marks a pointer missing from this event; a real y of -1 would be treated the
                // same way.
                if (y == -1) {
                    return false;
                }

                // Measured from the recorded down position, because this method never updates the
                // map on moves; positive means downward. For example, a down at 100 and a move to
                // 120 with a slop of 16 give 20, which counts as a pull down.
                float diffY = y - mPointsMap.get(mActivePointerId);

                if (!mIsBeingDragged) {
                    if (diffY >= mTouchSlop) {
                        if (mITEOfPullDownType == INTERCEPT_TOUCH_TYPE.FORCE_INTERCEPT) {
                            mIsBeingDragged = true;

                            if (mOnPullListener != null)
                                mOnPullListener.onPullStart(diffY);
                        } else if (mITEOfPullDownType == INTERCEPT_TOUCH_TYPE.FORCE_NO_INTERCEPT) {
                            // Declines this event; the check runs again on each later move while
                            // no drag is in progress.
                            return false;
                        } else {
                            // In INTERCEPT mode the drag starts only if the content is already at
                            // its top; otherwise the child keeps scrolling and later moves are
                            // checked again.
                            if (!canChildPullDown()) {
                                mIsBeingDragged = true;

                                if (mOnPullListener != null)
                                    mOnPullListener.onPullStart(diffY);
                            }
                        }
                    }
                    if (-diffY >= mTouchSlop) {
                        if (mITEOfPullUpType == INTERCEPT_TOUCH_TYPE.FORCE_INTERCEPT) {
                            mIsBeingDragged = true;

                            if (mOnPullListener != null)
                                mOnPullListener.onPullStart(diffY);
                        } else if (mITEOfPullUpType == INTERCEPT_TOUCH_TYPE.FORCE_NO_INTERCEPT) {
                            return false;
                        } else {
                            // Mirrors the pull-down case for the bottom edge.
                            if (!canChildPullUp()) {
                                mIsBeingDragged = true;

                                if (mOnPullListener != null)
                                    mOnPullListener.onPullStart(diffY);
                            }
                        }
                    }
                }
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = MotionEventCompat.getActionMasked(event);
        if (!isEnabled()) {
            return false;
        }

        // The detector sees only events that arrive while dragging, so onFling fires only for
        // gestures this layout has taken over.
        if (mIsBeingDragged) {
            mGestureDetector.onTouchEvent(event);
        }

        switch (action) {

            // Reached when no child consumed the down, so this layout handles the gesture itself
            // from the start.
            case MotionEvent.ACTION_DOWN:
                newPointer(event);
                mIsBeingDragged = false;
                break;

            case MotionEvent.ACTION_MOVE: {

                final int pointerIndex = MotionEventCompat.findPointerIndex(event, mActivePointerId);

                if (pointerIndex < 0) {
                    Log.e(LOG_TAG, "Got ACTION_MOVE event but have an invalid active pointer id.");
                    return false;
                }

                if (!mIsBeingDragged) {
                    // Below the touch slop the move is consumed without dragging so this layout
                    // keeps getting the stream when no child took the down.
                    float startDiffY = MotionEventCompat.getY(event, pointerIndex) - mPointsMap.get(mActivePointerId);
                    if (Math.abs(startDiffY) < mTouchSlop) {
                        return true;
                    }
                    // This path starts a drag without consulting the intercept modes.
                    mIsBeingDragged = true;
                    if (mOnPullListener != null)
                        mOnPullListener.onPullStart(startDiffY);
                }
                final float y = MotionEventCompat.getY(event, pointerIndex);

                // Delta since the last recorded y, scaled by the drag rate: with 0.7, a move from
                // 200 to 210 gives 7. The first delta after an intercept covers everything since
                // the down, because the intercept path never updated the map.
                float dy = (y - mPointsMap.get(mActivePointerId)) * mDragRate;
                mTotalMotionY += dy;
                // Storing y makes the next delta incremental.
                mPointsMap.put(mActivePointerId, y);

                if (mOnPullListener != null) {
                    float offsetPosition = mOnPullListener.getOffsetPosition();

                    float targetPos = offsetPosition + dy;

                    // Clamp the movement to the pull down zone
                    if (mPullDownZone.isContaned((int) targetPos)) {
                        // If the target would leave the zone, the move is cut to land exactly on
                        // the nearer bound; for example, offset 0 and dy -5 in a zone from 0 gives
                        // onPulling(0).
                        mOnPullListener.onPulling(dy);
                    } else if (dy >= 0) {
                        mOnPullListener.onPulling(mPullDownZone.getEndPosition() - offsetPosition);
                    } else
                        mOnPullListener.onPulling(mPullDownZone.getStartPosition() - offsetPosition);
                }

                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {

                // A newly pressed finger takes over as the active pointer.
                newPointer(event);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Passes whether the offset got at least mRefreshPullDownEdge past the zone start;
                // for example, start 0, edge 150 and offset 160 give true.
                if (mOnPullListener != null)
                    mOnPullListener.onPullCancel((mOnPullListener.getOffsetPosition() - mPullDownZone.getStartPosition()) >= mRefreshPullDownEdge);
                resetTouchEnd();
                return false;
            }
        }
        return true;
    }

    /**
     * Stores the y of the pointer that caused this action and makes it active, so the latest
     * finger down drives the drag.
     */
    private void newPointer(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
        final float y = MotionEventCompat.getY(ev, pointerIndex);

        if (pointerId == INVALID_POINTER) {
            Log.e(LOG_TAG, "Got ACTION_MOVE event but don't have an active pointer id.");
            return;
        }
        //record the y coordinate at the beginning
        mPointsMap.put(pointerId, y);
        mActivePointerId = pointerId;

    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
        // When the active pointer lifts, it loses its entry and the first remaining key in the
        // map's iteration order takes over. Any other lifted pointer just loses its entry.
        if (pointerId == mActivePointerId) {
            mPointsMap.remove(pointerId);

            if (!mPointsMap.isEmpty()) {
                // HashMap iteration order does not follow press order, so the successor is not
                // necessarily the earliest remaining finger.
                mActivePointerId = (Integer) mPointsMap.keySet().toArray()[0];
            }

        } else {
            mPointsMap.remove(pointerId);
        }
    }

    /**
     * Returns -1 when the pointer is not part of this event.
     */
    private float getMotionEventY(MotionEvent ev, int activePointerId) {
        final int index = MotionEventCompat.findPointerIndex(ev, activePointerId);
        if (index < 0) {
            return -1;
        }
        return MotionEventCompat.getY(ev, index);
    }


    /**
     * Clears all per-gesture state; both touch methods call this on up and cancel.
     */
    private void resetTouchEnd() {
        mIsBeingDragged = false;
        mPointsMap.clear();
        mTotalMotionY = 0;
        mActivePointerId = INVALID_POINTER;
    }


    /**
     * Whether the content view can still scroll up, i.e. is able to consume a pull down.
     */
    public boolean canChildPullDown() {

        ensureTargetContent();
        if (mTargetContent == null) {
            return false;
        }
        // Below API 14, a list is judged by its first child's position and other views also check
        // scrollY; from 14 on, only canScrollVertically in the upward direction (-1) is used.
        if (Build.VERSION.SDK_INT < 14) {
            if (mTargetContent instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) mTargetContent;
                // A list has more above when its first visible item is past position 0 or its top
                // child sits above the top padding.
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                return ViewCompat.canScrollVertically(mTargetContent, -1) || mTargetContent.getScrollY() > 0;
            }
        } else {
            return ViewCompat.canScrollVertically(mTargetContent, -1);
        }
    }

    /**
     * Counterpart of canChildPullDown for the bottom edge, using direction 1.
     */
    public boolean canChildPullUp() {

        ensureTargetContent();
        if (mTargetContent == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < 14) {
            if (mTargetContent instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) mTargetContent;
                final int childCount = absListView.getChildCount();

                boolean canChildPull = false;

                if (childCount > 0) {
                    canChildPull = absListView.getLastVisiblePosition() < childCount - 1
                            || absListView.getChildAt(childCount - 1).getBottom() > absListView.getPaddingBottom();
                }
                return canChildPull;
            } else {
                return ViewCompat.canScrollVertically(mTargetContent, 1);
            }
        } else {
            return ViewCompat.canScrollVertically(mTargetContent, 1);
        }
    }

    /**
     * Default listener that sets mTarget's translationY directly and animates it back over
     * RESTORE_TIME milliseconds on release; the start, fling and down callbacks do nothing.
     */
    private class SlideOnPullListener implements OnPullListener {

        /**
         * One animation instance is reused for every release.
         */
        private TranslationYAnim mRestoreAnimation = new TranslationYAnim();

        SlideOnPullListener() {
            mRestoreAnimation.setDuration(RESTORE_TIME);
        }

        @Override
        public void onPullStart(float dy) {

        }

        @Override
        public void onPulling(float dy) {
            if (mTarget == null) {
                ensureTarget();
            }
            if (mTarget == null) {
                return;
            }

            // The cast truncates to whole pixels; for example, offset 10 plus dy 3.5 sets 13.
            int targetY = (int) (getOffsetPosition() + dy);
            ViewCompat.setTranslationY(mTarget, targetY);
        }

        @Override
        public float getOffsetPosition() {
            return mTarget.getTranslationY();
        }

        @Override
        public void onFling(float totalMotionY) {

        }

        @Override
        public void onPullCancel(boolean isSatisfyThreshold) {
            if (mTarget == null) {
                ensureTarget();
            }
            if (mTarget == null) {
                return;
            }
            // Stops a running restore first, so the new animation starts from the current
            // translation.
            mTarget.clearAnimation();
            // Always animates back to 0, whatever isSatisfyThreshold says.
            mRestoreAnimation.setTranslationParam(mTarget, mTarget.getTranslationY(), 0);
            mTarget.startAnimation(mRestoreAnimation);
        }

        @Override
        public void onDown() {

        }
    }
}
