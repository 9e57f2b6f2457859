/*
 * Base adapter for lists with several row layouts. Subclasses map a position to an item type, map
 * a type to a layout resource, and supply the convert step that fills a row. The root view of each
 * created row is made clickable. A click reports the holder's position at the time of the click
 * and the data item at that position.
 */
package ptr.ptrview.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class MultiItemAdapter<T> extends CommonAdapter<T> {

    public MultiItemAdapter(Context context, List<T> data) {
        // Passes -1 as the single layout id; this class never reads it, because layouts come from
        // getLayoutID for each view type.
        super(context, -1, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutID = getLayoutID(viewType);
        final ViewHolder viewHolder = ViewHolder.getViewHolder(mContext, parent, layoutID);
        View constView = viewHolder.getConvertView();
        constView.setClickable(true);
        constView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The position is read at click time rather than captured when the row is
                    // created, so it follows inserts and removals. It is negative when the holder
                    // has no adapter position, for example while the row is being removed, and
                    // then the click is dropped.
                    int position = viewHolder.getAdapterPosition();
                    if (position < 0) {
                        return;
                    }
                    mItemClickListener.onItemClick(v, position, mData.get(position));
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // The payload version calls the parent first and then passes the payloads to convert; the
        // plain version passes null payloads.
        convert(holder, position, mData.get(position), payloads);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, position, mData.get(position), null);
    }

    /**
     * The view type given to onCreateViewHolder is whatever getItemType returns, so getLayoutID
     * must accept the same values.
     */
    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    /**
     * 通过条目类型来获取layoutID
     */
    protected abstract int getLayoutID(int itemType);

    /**
     * 获取条目类型
     */
    protected abstract int getItemType(int position);

}
