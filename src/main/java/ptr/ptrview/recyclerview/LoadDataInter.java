package ptr.ptrview.recyclerview;

/**
 * What RecyclerViewOnScrollListener asks the list before it starts a load-more.
 */
public interface LoadDataInter {
    boolean isLoading();

    boolean isPullDownRefreshEnable();

    boolean isLoadMoreEnable();

    void onLoadMore();
}
