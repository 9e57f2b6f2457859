/*
 * Shows a list of SimpleList entries in a RecyclerView, one inflated sample_item row per entry,
 * with the entry's name and number in the row. Clicks and long presses on the row layout are
 * passed to a single OnItemClickListener together with the row position. The handlers call that
 * listener directly, so it must be set before a row is tapped.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatec.lanzhouandroid.R;

import java.util.List;

public class SimpleAdapter extends RecyclerView.Adapter<SimpleAdapter.ViewHolder> {

    /**
     * The caller's list is stored as given, not copied, so getItemCount and the bound rows always
     * follow that list.
     */
    private List<SimpleList> mList;
    private OnItemClickListener onItemClickListener;

    public SimpleAdapter(List<SimpleList> mList) {
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int postion);
        void onItemLongClick(View view,int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row gets layout params from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sample_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SimpleList sampleList = mList.get(position);
        // A null entry skips binding, so a recycled holder keeps the text and listeners of the
        // item it showed before.
        if(sampleList!=null){
            holder.sampleItemName.setText(sampleList.getSimpleName());
            holder.sampleItemNumber.setText(sampleList.getSimpleNumber());
            holder.sampleItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured at bind time.
                    onItemClickListener.onItemClick(view,position);
                }
            });
            holder.sampleItemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onItemClickListener.onItemLongClick(view,position);
                    // Returning true consumes the long press, so the row's click listener does not
                    // fire as well.
                    return true;
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields below through SimpleAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this,itemView);
        }
        @BindView(R.id.sample_item_name)
        TextView sampleItemName;
        @BindView(R.id.sample_item_number)
        TextView sampleItemNumber;
        @BindView(R.id.sample_item_layout)
        LinearLayout sampleItemLayout;
    }
}
