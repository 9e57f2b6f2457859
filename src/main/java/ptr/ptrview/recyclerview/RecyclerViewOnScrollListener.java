/*
 * Asks a LoadDataInter to load more data when a downward scroll leaves the adapter's last row
 * completely visible.
 */
package ptr.ptrview.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {
    private LoadDataInter mLoadDataInter;

    public void setLoadDataInter(LoadDataInter loadDataInter) {
        mLoadDataInter = loadDataInter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Returns early on upward or zero scrolls, a missing listener or layout manager, a load
        // already in progress, or load-more turned off. The isLoading check stops repeated scroll
        // events from starting a second load.
        if (mLoadDataInter == null || layoutManager == null || mLoadDataInter.isLoading() || dy <= 0 || !mLoadDataInter.isLoadMoreEnable()) {
            return;
        }

        // For example, with 20 rows, this fires when the last completely visible position is 19.
        // The count comes from the RecyclerView's adapter, which for an HFAdapter includes the
        // header and footer rows.
        if (RecyclerViewPositionUtil.getLastCompletelyVisibleItemPosition(layoutManager) == recyclerView.getAdapter().getItemCount() - 1) {
            mLoadDataInter.onLoadMore();
        }
    }
}
