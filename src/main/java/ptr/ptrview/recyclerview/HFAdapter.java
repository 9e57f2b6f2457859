/*
 * Wraps another RecyclerView adapter and adds an optional header view at position 0 and an
 * optional footer view at the last position. When a header is set, every wrapped position moves
 * down by one. Header and footer rows get their own negative view types and a plain
 * HeaderFooterViewHolder. Every other row is created and bound by the wrapped adapter and gets its
 * lifecycle callbacks. An HFDataObserver registered on the wrapped adapter relays its change
 * notifications to this adapter with the same header shift.
 */
package ptr.ptrview.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class HFAdapter extends RecyclerView.Adapter {
    private View mHeaderView;
    private View mFooterView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.AdapterDataObserver mAdapterDataObserver = new HFDataObserver(this);
    private boolean mObserverRegistered;
    /**
     * Wrapped adapters must not use these two values as view types, or their rows would be built
     * from the header or footer view.
     */
    static final int IS_HEADER = -301;
    static final int IS_FOOTER = -302;

    /**
     * Registers the relay observer immediately. The flag stops onAttachedToRecyclerView from
     * registering it a second time.
     */
    public void packageRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mAdapter.registerAdapterDataObserver(mAdapterDataObserver);
        mObserverRegistered = true;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getFooterView() {
        return mFooterView;
    }

    @Override
    public int getItemCount() {
        // The header and the footer each add one row; for example, a header, 3 wrapped items and a
        // footer give 5.
        int count = mHeaderView != null ? 1 : 0;
        if (mAdapter != null) {
            count += mAdapter.getItemCount();
        }
        count = mFooterView != null ? count + 1 : count;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // with no header and no wrapped items, position 0 is the footer
        int viewType = IS_FOOTER;
        // Trace for a header, 3 items and a footer: position 0 is IS_HEADER, positions 1 to 3 map
        // to wrapped 0 to 2, and position 4 is IS_FOOTER. Without a header, position 0 reads the
        // wrapped count, so mAdapter must be set.
        if (position == 0) {
            if (mHeaderView != null) {
                viewType = IS_HEADER;
            } else {
                if (mAdapter.getItemCount() > 0) {
                    viewType = mAdapter.getItemViewType(position);
                }
            }
        } else if (position == getItemCount() - 1 && mFooterView != null) {
            viewType = IS_FOOTER;
        } else {
            if (mAdapter.getItemCount() > 0) {
                viewType = mHeaderView != null ? mAdapter.getItemViewType(position - 1) : mAdapter.getItemViewType(position);
            } else {
                // A middle position with an empty wrapped adapter gets -1.
                viewType = -1;
            }
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each time a header or footer holder is created, it wraps the single stored view.
        return viewType == IS_HEADER ? new HeaderFooterViewHolder(mHeaderView) :
                viewType == IS_FOOTER ? new HeaderFooterViewHolder(mFooterView) :
                        mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() != IS_HEADER && holder.getItemViewType() != IS_FOOTER && mAdapter != null) {
            if (mHeaderView != null) {
                // Removes the header shift before binding. The range check skips positions beyond
                // the wrapped adapter's count.
                position--;
            }
            if (position < mAdapter.getItemCount()) {
                mAdapter.onBindViewHolder(holder, position);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (mAdapter != null && mAdapterDataObserver != null && !mObserverRegistered) {
            mAdapter.registerAdapterDataObserver(mAdapterDataObserver);
            mObserverRegistered = true;
        }
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Expects a wrapped adapter to be set. The observer is unregistered on detach and
        // registered again on attach, so it is only registered while this adapter is attached.
        mAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
        mObserverRegistered = false;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Header and footer holders do not come from the wrapped adapter, so recycle and window
        // callbacks are forwarded only for the wrapped adapter's own holders.
        if (!(holder instanceof HeaderFooterViewHolder) && mAdapter != null) {
            mAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (!(holder instanceof HeaderFooterViewHolder) && mAdapter != null) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (!(holder instanceof HeaderFooterViewHolder) && mAdapter != null) {
            mAdapter.onViewAttachedToWindow(holder);
        }
    }

    public static class HeaderFooterViewHolder extends RecyclerView.ViewHolder {

        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
