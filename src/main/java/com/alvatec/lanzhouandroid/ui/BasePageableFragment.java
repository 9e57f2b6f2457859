/*
 * Base fragment for a paged list, built on a layout that holds a full-screen load-state view and a
 * recycler with pull-down refresh and a load-more footer. The subclass supplies the adapter over
 * the shared list mDataList and fetches pages in loadPageData, then reports back through
 * loadSuccess or loadFailed. Those callbacks update the list, the page counter and the state view,
 * and clear the loading flag set by loadPageDataOfState. A counter of -1 with an empty list marks
 * the first load, which decides whether the state view or only the footer reflects a result. init,
 * run from onActivityCreated, must come before most methods because it creates the views, the
 * list, the flag and the call manager.
 */
package com.alvatec.lanzhouandroid.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.manager.NetWorkCallManager;
import com.alvatec.lanzhouandroid.util.NetWorkErrorUtils;

import common.ui.inter.OnReloadListener;
import common.ui.widget.LoadStateView;

import compat.http.InvocationError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ptr.header.OnRefreshListener;
import ptr.ptrview.HFRecyclerView;
import ptr.ptrview.TipHFRecyclerViewFl;
import ptr.ptrview.recyclerview.RecyclerViewPositionUtil;
import ptr.ptrview.recyclerview.loadmore.OnLoadMoreListener;

import retrofit.Call;

/**
 * T is the item type kept in mDataList and handed to the subclass adapter.
 */
public abstract class BasePageableFragment<T> extends BaseFragment {

    private OnRecyclerViewListener mOnRecyclerViewListener;

    /**
     * These two flags are kept so that init can apply them to a recycler that does not exist yet
     * when a setter runs.
     */
    private boolean mIsPullDownAble = true;
    private boolean mIsLoadMoreAble = true;
    protected LoadStateView mLoadStateView = null;
    private FrameLayout fl_page;

    public void setHeaderBackgroundColor(int color) {
        if (mHFRecyclerView != null)
            mHFRecyclerView.setHeaderBackgroundColor(color);
    }

    private TipHFRecyclerViewFl mTipHFRecyclerViewFl = null;
    protected HFRecyclerView mHFRecyclerView = null;

    private RecyclerView.Adapter mAdapter = null;
    protected RecyclerView.LayoutManager mLayoutManager = null;
    private RecyclerView.ItemDecoration mItemDecoration = null;

    private List<T> mDataList;
    /**
     * When this is false, updateFrontUI does nothing, so the state view never shows loading,
     * error, tip or empty.
     */
    private boolean isNeedFrontLoad = true;
    private boolean isOnResumeToRefreshAble = false;//可见时是否刷新
    private boolean isSaveState = false;    //状态保存
    private boolean canShowEmpty = true;

    private NetWorkCallManager mNetWorkCallManager;

    private static final String SAVE_STATE_ENABLE = "BasePageableFragment.SAVE_STATE_ENABLE";
    private static final String SAVE_STATE = "BasePageableFragment.SAVE_STATE";

    /**
     * The page is zero-based and 0 means a full refresh; an implementation must end in loadSuccess
     * or loadFailed, or isLoading stays true and every later load is dropped.
     */
    protected abstract void loadPageData(int page);

    /**
     * The adapter receives the live list, which addAllData, reset and clearData change in place
     * before notifying it; returning null leaves the recycler without an adapter and never
     * installs load-more.
     */
    protected abstract RecyclerView.Adapter onInitAdapter(Context context, List<T> dataList);
    private static final String TAG = "BasePageableFragment";

    private View root = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept because init runs later, in onActivityCreated, and finds its views
        // there.
        root = inflater.inflate(R.layout.fragment_base_page, container, false);
        return root;
    }

    protected void setBackground(@ColorInt int color) {
        if (mHFRecyclerView != null) {
            mHFRecyclerView.setBackgroundColor(color);
        }
    }

    protected void setLoadBackground(@ColorInt int color) {
        if (this.mLoadStateView != null) {
            this.mLoadStateView.setBackgroudColor(color);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        // SAVE_STATE is written as true on every save, so a recreated fragment loads at once even
        // when it is not the visible page.
        if (savedInstanceState != null) {
            boolean s1 = savedInstanceState.getBoolean(SAVE_STATE_ENABLE);
            mHFRecyclerView.setEnabled(s1);
            isSaveState = savedInstanceState.getBoolean(SAVE_STATE);
        }
        // With refresh-on-resume on, onResume performs this load instead, so it is skipped here to
        // avoid requesting twice.
        if (!isOnResumeToRefreshAble && (isSaveState || getUserVisibleHint())) {
            onSelected();//更新
        }
        mLoginState = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SAVE_STATE_ENABLE, mHFRecyclerView.isEnabled());
        outState.putBoolean(SAVE_STATE, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isOnResumeToRefreshAble && (isSaveState || getUserVisibleHint())) {
            onSelected();
        }
        // The refresh runs only while the list is not already refreshing, and mLoginState is set
        // back to true so it fires once per change.
        if (mNeedRefreshOnLoginStateChange && !mLoginState && !mHFRecyclerView.isRefreshing()) {
            autoRefresh();
            mLoginState = true;
        }
    }

    /**
     * On first load a spinner is shown and page 0 requested, but only from the NONE or ERROR
     * state, so a load already showing LOADING is not started again; later selections go through
     * autoRefresh instead.
     */
    protected void onSelected() {
        if (isFirstLoad()) {
            if (mLoadStateView.getType() == LoadStateView.TYPE.NONE
                    || mLoadStateView.getType() == LoadStateView.TYPE.ERROR) {
                updateFrontUI(LoadStateView.TYPE.LOADING, null);
                loadPageDataOfState(0);
            }
        } else {
            autoRefresh();
        }
    }

    /**
     * The order matters: the recycler must exist before setPullDownRefreshEnable, and mDataList
     * before the adapter that wraps it.
     */
    private void init() {
        mDataList = new ArrayList<>();
        mLoadStateView = (LoadStateView) root.findViewById(R.id.fragment_base_loadStateView);
        mTipHFRecyclerViewFl = (TipHFRecyclerViewFl) root.findViewById(R.id.base_list_tipHFRecyclerViewFl);
        fl_page = (FrameLayout) root.findViewById(R.id.fl_page);
        mHFRecyclerView = mTipHFRecyclerViewFl.getHFRecyclerView();

        mHFRecyclerView.setBackgroundColor(getResources().getColor(R.color.app_panel_background));
        setPullDownRefreshEnable(mIsPullDownAble);
        mLayoutManager = onInitLayout();
        if (mLayoutManager != null) {
            mHFRecyclerView.setLayoutManager(mLayoutManager);
        }
        mAdapter = onInitAdapter(getActivity(), mDataList);
        if (mAdapter != null) {
            mHFRecyclerView.setAdapter(mAdapter);
            setLoadMoreEnable(mIsLoadMoreAble);
        }

        mItemDecoration = getItemDecoration();
        if (mItemDecoration != null) {
            mHFRecyclerView.addItemDecoration(mItemDecoration);
        }
        mLoadStateView.setOnReloadListener(new OnReloadListener() {
            @Override
            public void onReload() {
                loadPageDataOfState(0);//重新加载第0页的数据
            }
        });
        if (mOnRecyclerViewListener != null) {
            mOnRecyclerViewListener.onCreated(mHFRecyclerView);
        }
        updateFrontUI(LoadStateView.TYPE.LOADING, null);
        // -1 together with the new empty list makes isFirstLoad true until a page with items
        // arrives.
        mCurrentPage = -1;
        mNetWorkCallManager = new NetWorkCallManager();
        // A new flag per view means a load left unfinished by a destroyed view cannot block the
        // new one.
        isLoading = new AtomicBoolean(false);
    }
    private boolean mLoginState = false;
    private boolean mNeedRefreshOnLoginStateChange = false;

    protected void setNeedRefreshOnLoginStateChange(boolean isNeed) {
        mNeedRefreshOnLoginStateChange = isNeed;
    }

    protected RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    protected RecyclerView.LayoutManager onInitLayout() {
        return new LinearLayoutManager(getContext());
    }

    public FrameLayout getFl_page() {
        return fl_page;
    }

    /**
     * loadFinish ends the footer's loading state and hasMore decides whether it offers another
     * page.
     */
    public void updateLoadUI(boolean loadFinish, boolean hasMore) {
        mHFRecyclerView.loadFinish(loadFinish, hasMore);//结束上拉加载
    }

    /**
     * The requested type is shown only on first load; once data exists any type hides the state
     * view, so an error never covers a filled list.
     */
    public void updateFrontUI(LoadStateView.TYPE type, String errorText) {
        if (isNeedFrontLoad) {
            if (isFirstLoad()) {
                if (type == LoadStateView.TYPE.ERROR)
                    onStateError(errorText);
                else if (type == LoadStateView.TYPE.TIP) {
                    onStateTip(errorText);
                } else if (type == LoadStateView.TYPE.LOADING)
                    onStateLoading();
                else if (type == LoadStateView.TYPE.NONE)
                    onStateNone();
                else if (type == LoadStateView.TYPE.EMPTY)
                    onStateEmpty();
            } else {
                onStateNone();
            }
        }
    }

    /**
     * 更新UI
     */
    protected void onStateLoading() {
        mLoadStateView.updateUIByType(LoadStateView.TYPE.LOADING);//加载中
    }

    protected void onStateError(String errorText) {
        mLoadStateView.updateUIByType(LoadStateView.TYPE.ERROR);  //加载失败
        mLoadStateView.setErrorTip(errorText);
    }

    protected void onStateTip(String tip) {
        mLoadStateView.updateUIByType(LoadStateView.TYPE.TIP);  //提示
        mLoadStateView.setTipUI(R.drawable.ic_error, tip);
    }

    protected void onStateEmpty() {
        mLoadStateView.updateUIByType(LoadStateView.TYPE.EMPTY);   //数据为空
        mLoadStateView.requestInterceptTouchEvent(false);
    }

    protected void onStateNone() {
        mLoadStateView.updateUIByType(LoadStateView.TYPE.NONE);  //不显示
    }

    public void updateFrontUIOfEmpty() {
        if (!isNeedFrontLoad || !canShowEmpty)
            return;
        if (isFirstLoad()) {
            onStateEmpty();
        } else {
            onStateNone();
        }
    }

    /**
     * When the page becomes visible while resumed, it loads if refresh-on-resume is on or nothing
     * has been loaded yet; the single | evaluates both sides.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (isResumed()) {
                if ((isOnResumeToRefreshAble) | mDataList.isEmpty()) {
                    onSelected();
                }
            }
        }
    }

    //View创建之后调用
    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        mOnRecyclerViewListener = onRecyclerViewListener;
    }

    /**
     * Passing false hides the state view at once through mLoadStateView, so that call needs init
     * to have run.
     */
    public void setIsNeedBackLoad(boolean isNeed) {
        isNeedFrontLoad = isNeed;
        if (!isNeed) {
            onStateNone();
        }
    }

    public void setCanShowEmpty(boolean b) {
        canShowEmpty = b;
    }

    public interface OnRecyclerViewListener {
        void onCreated(RecyclerView recyclerView);
    }

    public void setOnResumeToRefreshAble(boolean able) {
        isOnResumeToRefreshAble = able;
    }

    /**
     * This touches mHFRecyclerView directly, so it works only after init; the refresh listener
     * always requests page 0.
     */
    public void setPullDownRefreshEnable(boolean enable) {
        mIsPullDownAble = enable;
        mHFRecyclerView.setPullDownRefreshEnable(enable);
        if (enable) {
            mHFRecyclerView.setOnPullDownRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadPageDataOfState(0);
                }
            });
        } else {
            mHFRecyclerView.setOnPullDownRefreshListener(null);
        }
    }

    /**
     * Enabling installs a listener that asks for the page after mCurrentPage; disabling also
     * closes the footer as finished with no more pages.
     */
    public void setLoadMoreEnable(boolean enable) {
        mIsLoadMoreAble = enable;
        if (enable) {
            mHFRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadMoreData();
                }
            });
        } else {
            mHFRecyclerView.setLoadMoreEnable(false);
            updateLoadUI(true, false);
        }
    }

    private boolean mAutoScrollToTop = false;

    public void setAutoScrollToTop(boolean enable) {
        mAutoScrollToTop = enable;
    }

    public void removeFooterView() {
        if (mHFRecyclerView != null) {
            mHFRecyclerView.removeFooterView();
        }
    }

    public void autoRefresh() {
        if (mIsPullDownAble && mHFRecyclerView != null) {
            mHFRecyclerView.setRefreshing(true);
        }
    }

    public void showRecycler() {
        if (mLoadStateView != null && mHFRecyclerView != null) {
            mLoadStateView.setVisibility(View.GONE);
            mHFRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calls registered here are cancelled in onDestroyView, and isAllCallCanceled then makes the
     * load callbacks skip their UI updates.
     */
    public void putCall(String tag, Call call) {
        if (mNetWorkCallManager != null)
            mNetWorkCallManager.putCall(tag, call);
    }

    /**
     * Before init this reports true, so callbacks arriving that early leave the UI alone.
     */
    public boolean isAllCallCanceled() {
        return mNetWorkCallManager != null ? mNetWorkCallManager.isAllCanceled() : true;
    }

    /**
     * This is true only before any page has delivered items; reset and clearData bring it back by
     * setting the counter to -1.
     */
    public boolean isFirstLoad() {
        return (mCurrentPage == -1) && mDataList.size() == 0;
    }

    /**
     * While a load is in flight, further requests from refresh, reload or load-more are dropped;
     * only loadSuccess and loadFailed clear the flag.
     */
    public void loadPageDataOfState(int page) {
        //防止重复加载
        if (!isLoading.get()) {
            isLoading.set(true);
            loadPageData(page);
        }
    }

    /**
     * For example, after page 2 has loaded this asks for page 3; after a first load that brought
     * nothing, the counter is -1 and page 0 is asked.
     */
    private void loadMoreData() {
        loadPageDataOfState(mCurrentPage + 1);
    }

    public void loadSuccess(int nextPage, int allPageSize, List<T> itemDataList) {
        loadSuccess(nextPage, allPageSize, itemDataList, true);
    }

    /**
     * The page argument is treated as the page just loaded; for example, page 1 of 3 gives 1 < 2,
     * so the footer offers more, while page 2 gives 2 < 2, false. Page 0 first resets the list and
     * counter, so the state view is hidden as a first load. An empty result on page 0 shows the
     * empty view, on a later page it shows none. The counter moves only when items arrive, so an
     * empty page is asked for again.
     */
    public void loadSuccess(int currentPage, int allPageSize, List<T> itemDataList, boolean isNeedEmptyUI) {
        if (!mIsLoadMoreAble) {
            // Load-more is off, so the footer is closed as having no further pages.
            allPageSize = currentPage + 1;
        }

        if (currentPage == 0) {
            reset();
        }

        if (!isAllCallCanceled()) {
            updateFrontUI(LoadStateView.TYPE.NONE, null);
            updateLoadUI(true, (currentPage < allPageSize - 1));
        }

        if (itemDataList != null && itemDataList.size() > 0) {
            addAllData(itemDataList, currentPage == 0); //添加
            mCurrentPage = currentPage;
        } else {
            if (isNeedEmptyUI) {
                updateFrontUIOfEmpty();
            } else {
                onStateNone();
            }
        }
        isLoading.set(false);
    }

    /**
     * Both branches use the same tip text, and only the state type differs. On first load the
     * state view shows the error with its reload action and the footer closes; otherwise a toast
     * is shown and the footer keeps hasMore true so the user can retry.
     */
    public void loadFailed(InvocationError invocationError) {
        if (!isAllCallCanceled()) {
            if (NetWorkErrorUtils.isSpecificError(invocationError)) {
                //根据错误码显示不同提示
                updateFrontUI(LoadStateView.TYPE.TIP, NetWorkErrorUtils.getTipOfNormalError(invocationError));
            } else {
                updateFrontUI(LoadStateView.TYPE.ERROR, NetWorkErrorUtils.getTipOfNormalError(invocationError));
            }
            if (isFirstLoad()) {
                updateLoadUI(true, false);
            } else {
                NetWorkErrorUtils.showToastOfNormalError(invocationError);
                updateLoadUI(false, true);
            }
        }
        isLoading.set(false);
    }

    //list末端添加数据区域
    public void addAllData(List<T> itemDataList, boolean isReset) {
        if (itemDataList != null) {
            if (isReset)
                mDataList.clear();
            for (T data : itemDataList) {
                this.addItemData(data, false);
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();//重置视图
        }
    }

    /**
     * Unlike reset, this clears the list only when an adapter exists, though it always resets the
     * counter.
     */
    protected void clearData() {
        mCurrentPage = -1;
        if (mDataList != null && mAdapter != null) {
            mDataList.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    public void addItemData(T itemData, boolean notifyDataSetChanged) {//list末端处添加数据
        if (itemData != null) {
            if (mDataList.contains(itemData)) {//检测数据重复
                return;
            }
            mDataList.add(itemData);
            if (notifyDataSetChanged) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public List<T> getDataList() {
        // Before init this returns a new empty list that is not connected to the fragment.
        return mDataList == null ? new ArrayList<T>() : mDataList;
    }


    private AtomicBoolean isLoading;
    private int mCurrentPage;

    /**
     * 是否滑动到最顶部
     */
    public boolean isScrollTop() {
        return mHFRecyclerView != null && mHFRecyclerView.isScrollTop();
    }

    protected void smoothScrollBy(int dx, int dy) {
        if (mHFRecyclerView != null) {
            mHFRecyclerView.smoothScrollBy(dx, dy);
        }
    }

    /**
     * 回到顶部
     */
    protected void scrollToTop() {
        if (mHFRecyclerView != null) {
            mHFRecyclerView.scrollToPosition(0);
            mHFRecyclerView.setPullDownRefreshEnable(true);
        }
    }

    /**
     * Hook run by scrollToTop1 after it has scrolled.
     */
    protected void haveScrolledToTop() {
    }

    /**
     * Position 1 is the first data item, since position 0 holds the header; any exception thrown
     * while scrolling is caught and dropped.
     */
    protected void scrollToTop1() {
        try {
            if (mHFRecyclerView != null) {
                mHFRecyclerView.scrollToPosition(1);
                mHFRecyclerView.setPullDownRefreshEnable(true);
                haveScrolledToTop();
            }
        } catch (Exception e) {
        }
    }

    protected void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    protected void notifyItemInsterd(int postion) {
        if (mAdapter != null) {
            mAdapter.notifyItemInserted(postion);
        }
    }

    protected void notifyItemChanged(int postion) {
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(postion);
        }
    }

    protected void notifyItemRemoved(int postion) {
        if (mAdapter != null) {
            mAdapter.notifyItemRemoved(postion);
            // Decorations are recomputed so those of the shifted items are redrawn.
            mHFRecyclerView.invalidateItemDecorations();
        }
    }

    // 减 1 去掉头部
    protected int getFirstVisibleDataItem() {
        // One is subtracted for the header, so adapter position 3 gives data index 2 and a visible
        // header gives -1, the same value returned when there is no recycler.
        if (mHFRecyclerView != null)
            return RecyclerViewPositionUtil.getFirstVisibleItemPosition(mHFRecyclerView.getLayoutManager()) - 1;
        return -1;
    }

    protected int getLastVisibleDataItem() {
        if (mHFRecyclerView != null)
            return RecyclerViewPositionUtil.getLastVisibleItemPosition(mHFRecyclerView.getLayoutManager()) - 1;
        return -1;
    }

    public void reset() {
        mCurrentPage = -1;
        if (mDataList != null) {
            mDataList.clear();
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the registered calls makes isAllCallCanceled true, so late results do not
        // touch the released views.
        if (mNetWorkCallManager != null) {
            mNetWorkCallManager.cancel();
        }
    }

    /**
     * Hook for subclasses; returning null adds no decoration.
     */
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }
}
