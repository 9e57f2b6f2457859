/*
 * Feeds a list of Quadrat_base entries to a RecyclerView, one item per entry, each showing its
 * name. The item background shows whether the entry has a non-zero base id. Taps and long presses
 * on an item are passed, with its position, to the listener set through setOnItemClickListener.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.quadrat;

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
import com.alvatec.lanzhouandroid.data.litepal.bean.Quadrat_base;

import java.util.List;

public class QuadratAdapter extends RecyclerView.Adapter<QuadratAdapter.ViewHolder> {

    private List<Quadrat_base> mList;
    private QuadratAdapter.OnItemClickListener onItemClickListener;

    public QuadratAdapter(List<Quadrat_base> list) {
        mList = list;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(QuadratAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public QuadratAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent to get its layout params but not attached, because
        // RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sample_information_item, parent, false);
        return new QuadratAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final Quadrat_base quadrat_base = mList.get(position);

        // A null entry leaves the holder as it was last bound, including its text, background and
        // listeners.
        if (quadrat_base != null) {

            holder.sampleInformationName.setText(quadrat_base.getName());

            // Any non-zero base id, for example 7, picks the not-item background, and 0 picks the
            // other one.
            if (quadrat_base.getBase_id() != 0) {
                holder.sampleInformationLayout.setBackgroundResource(R.drawable.sample_information_not_item_back);
            } else {
                holder.sampleInformationLayout.setBackgroundResource(R.drawable.sample_information_item_back);
            }

            // Listeners are replaced on each bind, so a reused holder reports the position it
            // shows now.
            holder.sampleInformationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });

            holder.sampleInformationLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemClickListener.onItemLongClick(v, position);
                    // Returning true consumes the long press, so the layout's click listener does
                    // not also fire for it.
                    return true;
                }
            });

        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sample_information_name)
        TextView sampleInformationName;
        @BindView(R.id.sample_information_layout)
        LinearLayout sampleInformationLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
