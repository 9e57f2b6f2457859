/*
 * Makes the header and footer rows of an HFAdapter span the full width in grid and staggered-grid
 * layouts. The grid helper replaces the layout manager's span lookup with one that gives header
 * and footer positions every span and asks the previous lookup about all other positions. The
 * staggered helper marks one view as full-span through its layout params.
 */
package ptr.ptrview.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class HFLayoutManager {

    public static void layoutGridHeaderAndFooter(final HFAdapter ptrHeaderFooterAdapter, RecyclerView.LayoutManager layoutManager) {
        // The cast requires a GridLayoutManager. The previous lookup is kept so the wrapped
        // adapter's own span sizes still apply.
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        final GridLayoutManager.SpanSizeLookup oldLookup = gridLayoutManager.getSpanSizeLookup();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, with span count 3, the header and footer get 3; with a header,
                // outer position 4 asks the old lookup about position 3. The header is checked on
                // every call, so a header added later is still accounted for.
                return ptrHeaderFooterAdapter.getItemViewType(position) == HFAdapter.IS_HEADER
                        || ptrHeaderFooterAdapter.getItemViewType(position) == HFAdapter.IS_FOOTER ? gridLayoutManager.getSpanCount() : ptrHeaderFooterAdapter.getHeaderView() != null ? oldLookup.getSpanSize(position - 1) : oldLookup.getSpanSize(position);
            }

        });
    }

    public static void layoutStaggeredGridHeaderAndFooter(View headerOrFooterView) {
        if (headerOrFooterView != null) {
            StaggeredGridLayoutManager.LayoutParams layoutParams;
            // A view with no params gets full-width, wrap-content params. Existing params must
            // already be StaggeredGridLayoutManager params to pass the cast, and only their
            // full-span flag is changed. A null view is ignored.
            if (headerOrFooterView.getLayoutParams() == null) {
                layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                        StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                layoutParams.setFullSpan(true);
                headerOrFooterView.setLayoutParams(layoutParams);
            } else {
                layoutParams = (StaggeredGridLayoutManager.LayoutParams) headerOrFooterView.getLayoutParams();
                layoutParams.setFullSpan(true);
            }
        }
    }
}
