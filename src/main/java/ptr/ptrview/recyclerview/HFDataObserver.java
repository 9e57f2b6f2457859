/*
 * Relays change notifications from the wrapped adapter to its HFAdapter. When a header view is
 * set, each position is shifted by one so that ranges land on the matching outer rows.
 */
package ptr.ptrview.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public class HFDataObserver extends RecyclerView.AdapterDataObserver {
    HFAdapter mAdapter;

    HFDataObserver(HFAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public void onChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        // For example, with a header, a change at wrapped position 2 becomes outer position 3;
        // itemCount needs no shift.
        int position = getRealPosition(positionStart);
        mAdapter.notifyItemRangeChanged(position, itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        int position = getRealPosition(positionStart);
        mAdapter.notifyItemRangeInserted(position, itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        int position = getRealPosition(positionStart);
        mAdapter.notifyItemRangeRemoved(position, itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        int realPosition = getRealPosition(fromPosition);
        // Both ends of the move are shifted, and the move is sent as a single item.
        mAdapter.notifyItemMoved(realPosition, getRealPosition(toPosition));
    }

    // shifts a wrapped-adapter position past the header, if there is one
    private int getRealPosition(int rawPosition) {
        return mAdapter.getHeaderView() != null ? rawPosition + 1 : rawPosition;
    }
}
