/*
 * Wraps a RecyclerView so that a pull-down refresh header and a load-more footer sit around the
 * caller's adapter, which is passed to an internal HFAdapter that stays the adapter actually
 * installed. Raw touch moves go to onTouchMove, which grows or shrinks the header at half the
 * finger distance while the list is at its top. On release, onTouchUp asks resetHeaderHeight to
 * settle the header, and a Scroller steps that motion in computeScroll, which starts the refresh
 * once the header rests at its refresh distance. setRefreshing(true) instead plays a RefreshAnim
 * whose end starts the refresh, and loadFinish ends it and decides whether the footer stays.
 */
package ptr.ptrview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import ptr.header.BaseHeaderView;
import ptr.header.LOAD_TYPE;
import ptr.header.OnRefreshListener;
import ptr.header.SimpleHeaderView;
import ptr.ptrview.recyclerview.HFAdapter;
import ptr.ptrview.recyclerview.HFLayoutManager;
import ptr.ptrview.recyclerview.LoadDataInter;
import ptr.ptrview.recyclerview.RecyclerViewOnScrollListener;
import ptr.ptrview.recyclerview.loadmore.BaseLoadMoreView;
import ptr.ptrview.recyclerview.loadmore.LoadMoreView;
import ptr.ptrview.recyclerview.loadmore.OnLoadMoreListener;

/**
 * RecyclerView 封装增加 Header 和 footer
 */
public class HFRecyclerView extends RecyclerView implements LoadDataInter {

    private static final String TAG = HFRecyclerView.class.getName();

    private HFAdapter mHfAdapter;

    //加载更多view
    private LoadMoreView mLoadMoreView;
    //下拉刷新：头部view
    private BaseHeaderView mPullDownView;

    /**
     * Raw Y of the previous touch point; -1 means there is no point yet, so the first move after a
     * reset only records a position instead of producing a delta.
     */
    private float mLastY = -1;

    private RecyclerViewOnScrollListener mRecyclerViewOnScrollListener;

    private OnRefreshListener mOnRefreshListener;

    /**
     * Becomes true only when a refresh actually starts (at animation end or in computeScroll), not
     * when setRefreshing(true) is called, so onRefresh is reported once per refresh.
     */
    private boolean isRefreshing;

    /**
     * Animates the header's visible height toward 0 or toward the refresh distance after release;
     * its Y value is a header height, not a scroll offset.
     */
    private Scroller mScrollReset;

    //header刷新动画
    private RefreshAnim mRefreshAnim;

    //上次move终止事件
    private boolean isLastMoved;

    private boolean mPullDownRefreshEnable = true;

    private boolean mLoadMoreEnable = true;

    public HFRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public HFRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HFRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Order matters here: the HFAdapter must exist before setHeaderView so the header reaches it,
     * and mRefreshAnim is still null at that point, so setHeaderView skips initAnim and the
     * animation is built once at the end.
     */
    private void initView(Context context) {
        mHfAdapter = new HFAdapter();
        // super is used because the overridden setAdapter does not install an adapter; it only
        // passes caller adapters to mHfAdapter.
        super.setAdapter(mHfAdapter);
        super.setHasFixedSize(true);
        mScrollReset = new Scroller(context,new DecelerateInterpolator());

        setHeaderView(new SimpleHeaderView(context));
        mLoadMoreView = new LoadMoreView(getContext());
        mLoadMoreView.setTag("RecyclerViewConstants.TAG_INVALID_DECORATION");

        setOverScrollMode(OVER_SCROLL_NEVER);
        mRecyclerViewOnScrollListener = new RecyclerViewOnScrollListener();
        mRecyclerViewOnScrollListener.setLoadDataInter(this);
        addOnScrollListener(mRecyclerViewOnScrollListener);

        initAnim();
    }

    /**
     * 设置头部view
     * @param headerView
     */
    public void setHeaderView(BaseHeaderView headerView) {
        // A null header is ignored and the current one stays in place.
        if (headerView == null) {
            return;
        }
        this.mPullDownView = headerView;
        mPullDownView.setTag("RecyclerViewConstants.TAG_INVALID_DECORATION");
        if (mHfAdapter != null){
            mHfAdapter.setHeaderView(mPullDownView);
        }
        // The refresh animation holds the header it resizes, so it is rebuilt for a new header;
        // during construction it is still null and is built later by initView.
        if (mRefreshAnim != null) {
            initAnim();
        }
    }

    /**
     * 设置header背景色
     * @param color
     */
    public void setHeaderBackgroundColor(int color){
        if (mPullDownView != null && mPullDownView instanceof SimpleHeaderView) {
            ((SimpleHeaderView) mPullDownView).setHeaderBackgroundColor(color);
        }
    }

    /**
     * 初始化动画
     */
    private void initAnim() {
        // onAnimationEnd starts the refresh only while isRefreshing is still false, so a refresh
        // already begun by computeScroll is not reported a second time.
        mRefreshAnim = new RefreshAnim(mPullDownView);
        mRefreshAnim.setDuration(600);
        mRefreshAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mPullDownView.setState(LOAD_TYPE.LOADING);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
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
     * 是否能上拉加载更多
     * @param enable
     */
    public void setLoadMoreEnable(boolean enable){
        mLoadMoreEnable = enable;
    }

    /**
     * 下拉刷新监听
     * @param listener
     */
    public void setOnPullDownRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /**
     * 上拉附在更多监听
     * @param listener
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreView.setOnLoadMoreListener(listener);
    }

    /**
     * 设置刷新状态
     * @param refreshing
     */
    public void setRefreshing(boolean refreshing){
        // Does nothing when the state already matches. Turning on does not set isRefreshing here;
        // that happens, together with the onRefresh call, when the animation ends.
        if (isRefreshing != refreshing) {
            if (refreshing) {
                mPullDownView.clearAnimation();
                // Brings the header row back into view before it is grown.
                scrollToPosition(0);
                // Copies the current pull-down listener into the animation on every start, so a
                // listener set after initAnim still hears the header bottom while it grows.
                mRefreshAnim.setOnPullDownListener(mOnPullDownListener);
                mPullDownView.startAnimation(mRefreshAnim);
            } else {
                // isRefreshing is cleared before resetHeaderHeight, which would otherwise target
                // the refresh distance instead of 0.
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
     * 是否正在加载更多
     * @return
     */
    public boolean isLoadingMore(){
        return mLoadMoreView.getLoadMoreState() == BaseLoadMoreView.LOAD_MORE_STATE.LOADING;
    }

    /**
     * 获得头部view
     * @return
     */
    public BaseHeaderView getPullDownView(){
        return mPullDownView;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mHfAdapter != null) {
            mHfAdapter.packageRecyclerViewAdapter(adapter);
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        //当layout为gridLayout，处理footerView和HeaderView居中
        if (layout instanceof GridLayoutManager) {
            HFLayoutManager.layoutGridHeaderAndFooter(mHfAdapter, layout);
            //layout为StaggeredGridLayoutManager ，处理header和footer占全屏
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            HFLayoutManager.layoutStaggeredGridHeaderAndFooter(mPullDownView);
            //当footer不为空也作为全屏处理
            if (isLoadMoreEnable()) {
                HFLayoutManager.layoutStaggeredGridHeaderAndFooter(mLoadMoreView);
            }
        }
    }

    /**
     * 加载状态反馈
     * @param success 成功或者失败
     * @param hasMore 是否还有更多内容
     */
    public void loadFinish(boolean success, boolean hasMore){
        // Outcomes: success with more data keeps the footer in DEFAULT state, success without more
        // removes it, and failure keeps it showing LOAD_FAIL whatever hasMore says.
        if (isRefreshing()) {
            mLoadMoreView.setClickable(true);
            // Starts the header collapse first, then marks the header SUCCESS or FAIL.
            this.setRefreshing(false);
            mPullDownView.setState(success ? LOAD_TYPE.SUCCESS : LOAD_TYPE.FAIL);
        }

        if (success) {
            if (hasMore) {
                addFooterView();
                mLoadMoreView.updateLoadMoreState(BaseLoadMoreView.LOAD_MORE_STATE.DEFAULT);
            } else {
                removeFooterView();
            }
        } else {
            addFooterView();
            mLoadMoreView.updateLoadMoreState(BaseLoadMoreView.LOAD_MORE_STATE.LOAD_FAIL);
        }
    }

    private void addFooterView(){
        // Checking for an existing footer keeps repeated calls from setting it again; nothing is
        // added while load more is disabled.
        if (isLoadMoreEnable() && mHfAdapter.getFooterView() == null){
            mHfAdapter.setFooterView(mLoadMoreView);
        }
    }

    /**
     * 删除footer view
     */
    public void removeFooterView(){
        if (mHfAdapter.getFooterView() != null) {
            mHfAdapter.setFooterView(null);
        }
        // The state is reset to DEFAULT even when no footer was attached.
        mLoadMoreView.updateLoadMoreState(BaseLoadMoreView.LOAD_MORE_STATE.DEFAULT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handUp = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no preceding down (mLastY still -1) only seeds the position.
                if (mLastY < 0) {
                    mLastY = event.getRawY();
                } else {
                    // Positive signY means the finger moved down since the last event, e.g. raw Y
                    // 500 then 530 gives +30.
                    float signY = event.getRawY() - mLastY;
                    mLastY = event.getRawY();
                    isLastMoved = onTouchMove(signY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Settles the header, then clears the tracking so the next gesture starts fresh.
                onTouchUp();
                mLastY = -1;
                isLastMoved = false;
                break;
        }

        // When the header consumed the move, the short-circuit skips super.onTouchEvent, so the
        // list does not scroll while the header is being pulled.
        if (isLastMoved || super.onTouchEvent(event)){
            handUp = true;
        }
        return handUp;
    }

    /**
     * ACTION_Move
     * @param signY>0为 向下移动，<0为 向上移动
     * @return
     */
    private boolean onTouchMove(float signY){
        boolean result;
        // A new drag stops any settle animation so the finger controls the height directly.
        if (!mScrollReset.isFinished()){
            mScrollReset.abortAnimation();
        }
        if (signY > 0) {
            if (isPullDownRefreshEnable() && isScrollTop()){
                result = true;
                updateHeaderHeight(signY);
            } else {
                result = false;
            }
        } else {
            // Pushing up shrinks the header only while it is showing and no refresh runs; during a
            // refresh the move is left to the list.
            if(isPullDownRefreshEnable() && isScrollTop() && !isRefreshing() && mPullDownView.getVisibleHeight() >0){
                updateHeaderHeight(signY);
                result = true;
            }  else {
                result = false;
            }
        }

        // The listener hears the header bottom after every move, whether or not the header
        // consumed it.
        if (mOnPullDownListener != null){
            mOnPullDownListener.getPullDownViewBottom(mPullDownView.getBottom());
        }

        return result;
    }

    /**
     * ACTION_UP||ACTION_CANCEL
     */
    private void onTouchUp(){
        // Example with a refresh distance of 120: releasing at 150 settles to 120, which then
        // triggers the refresh in computeScroll, while releasing at 80 collapses to 0.
        if (isPullDownRefreshEnable() && mPullDownView.getVisibleHeight() > 0){
            //下拉刷新
            resetHeaderHeight(mPullDownView.getVisibleHeight()>= mPullDownView.getRefreshDistance() ? (int)mPullDownView.getRefreshDistance() :  0);
        }
    }

    /**
     * 已经处于顶部
     * @return
     */
    public boolean isScrollTop() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        // Top means adapter position 0 has a laid-out view; without a layout manager the list
        // never counts as at the top.
        return layoutManager.findViewByPosition(0) != null;
    }

    @Override
    public void computeScroll() {
        // Each frame while the Scroller runs, its current Y becomes the header's visible height.
        if (mScrollReset.computeScrollOffset()) {
            //剩余可滚动区域
            if (mPullDownView != null) {
                mPullDownView.setVisibleHeight(mScrollReset.getCurrY(), true);
                int currY = mScrollReset.getCurrY();
                // A refresh begins only when the animation lands exactly on the refresh distance
                // as its final Y, so a collapse from 150 to 0 that passes 120 on the way does not
                // trigger one.
                if (currY == (int) mPullDownView.getRefreshDistance() && currY == mScrollReset.getFinalY()) {
                    mPullDownView.setState(LOAD_TYPE.LOADING);
                    // The isRefreshing guard keeps a refresh already started by the animation from
                    // being reported again.
                    if (mOnRefreshListener != null && !isRefreshing()) {
                        isRefreshing = true;
                        mOnRefreshListener.onRefresh();
                    }
                }
            }
            if (mOnPullDownListener != null){
                mOnPullDownListener.getPullDownViewBottom(mPullDownView.getBottom());
            }
            // Keeps requesting frames until the Scroller reports it is done.
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * 更新header 高度
     */
    private void updateHeaderHeight(float y) {
        if (mPullDownView != null && isPullDownRefreshEnable()) {
            // Only half the finger distance is applied, which gives the pull its resistance: a 30
            // px drag adds 15 px, and the int cast truncates toward zero, so a 1 px move adds
            // nothing.
            mPullDownView.setVisibleHeight((int) (y / 2) + mPullDownView.getVisibleHeight(), isRefreshing);
        }
    }

    /**
     * 重置header 高度
     */
    private void resetHeaderHeight(float currentVisibleHeight) {
        if (mPullDownView == null) {
            return;
        }
        int visibleHeight = mPullDownView.getVisibleHeight();

        // 咱们下滑状态，从当前高度尝试拉到临界点
        int finalHeight;
        // While refreshing, the target is always the refresh distance, whatever argument is
        // passed.
        if (isRefreshing) {
            finalHeight = (int) mPullDownView.getRefreshDistance();
        } else {
            finalHeight = (int)currentVisibleHeight;
        }
        visibleHeight = finalHeight- visibleHeight;

        if (!mScrollReset.isFinished()) {
            mScrollReset.abortAnimation();
        }
        // Starts at the current height and moves by target minus current over 350 ms; e.g. going
        // from 150 to 120 is a delta of -30.
        mScrollReset.startScroll(0,mPullDownView.getVisibleHeight(),0,visibleHeight,350);
        invalidate();
    }

    @Override
    public boolean isLoading() {
        return (isRefreshing() || isLoadingMore()) ;
    }

    @Override
    public boolean isPullDownRefreshEnable() {
        return mPullDownRefreshEnable;
    }

    @Override
    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    @Override
    public void onLoadMore() {
        // Repeated calls while already loading leave the state alone.
        if (!isLoadingMore()){
            mLoadMoreView.updateLoadMoreState(BaseLoadMoreView.LOAD_MORE_STATE.LOADING);
        }
    }

    public void setOnPullDownListener(OnPullDownListener listener) {
        mOnPullDownListener = listener;
    }
    private OnPullDownListener mOnPullDownListener;
    /**
     * 滑动时，获取header bottom位置
     */
    public interface OnPullDownListener {
        void getPullDownViewBottom(float bottom);
    }

    /**
     * Every position here is shifted down by one to skip the single row that precedes the caller's
     * items, e.g. adapter position 3 maps to index 2 of the caller's data.
     */
    abstract public static class HFViewHolder extends ViewHolder {

        public HFViewHolder(View itemView) {
            super(itemView);
        }

        @Deprecated
        public final int getHFPosition() {
            return getPosition() - 1;
        }

        public final int getAdapterHFPosition() {
            return getAdapterPosition() - 1;
        }

        public final int getOldHFPosition() {
            return getOldPosition() - 1;
        }

    }

}
