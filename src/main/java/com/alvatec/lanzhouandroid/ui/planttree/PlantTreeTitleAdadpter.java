/*
 * Renders the breadcrumb row: one item per chosen level with an arrow after it, except the last
 * item, the current level, which has no arrow and disabled text. Tapping an item removes every
 * item after it from the adapter's data, refreshes the row and reports the index to the activity's
 * listener, which opens that level's screen.
 */
package com.alvatec.lanzhouandroid.ui.planttree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

class PlantTreeTitleAdadpter extends BaseAdapter<PlantClassificationBean, PlantTreeTitleAdadpter.PlantTreeTitleViewHolder> {

    private Context mContext;
    private PlantTreeBaseActivity.OnTitleClickListener mListener;

    PlantTreeTitleAdadpter(List<PlantClassificationBean> datas, PlantTreeBaseActivity.OnTitleClickListener listener) {
        super(datas);
        this.mListener = listener;
    }

    @Override
    public PlantTreeTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_planttree_title_item, parent, false);
        PlantTreeTitleViewHolder holder = new PlantTreeTitleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PlantTreeTitleViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The last index marks the current level; both branches set the state each time because a
        // recycled view could keep the arrow or enabled state of another position.
        if (position == getItemCount() - 1) {
            holder.mIvArrow.setVisibility(View.GONE);
        } else {
            holder.mIvArrow.setVisibility(View.VISIBLE);
        }

        if (position == getItemCount() - 1) {
            holder.mTvTitle.setEnabled(false);
        } else {
            holder.mTvTitle.setEnabled(true);
        }
        holder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<PlantClassificationBean> subDatas = new ArrayList<>();
                // With four items and a tap on index 1, items 2 and 3 are collected and removed,
                // leaving two items.
                for (int i = position + 1; i < getItemCount(); i++) {
                    subDatas.add(mDatas.get(i));
                }
                mDatas.removeAll(subDatas);
                notifyDataSetChanged();
                // With no listener only the trimming happens.
                if (mListener != null) {
                    mListener.onTitleClick(position);
                }
            }
        });
    }

    class PlantTreeTitleViewHolder extends BaseAdapter.BaseViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.iv_arrow)
        ImageView mIvArrow;
        @BindView(R.id.ll_root)
        View mRoot;

        PlantTreeTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setProperties(Object object) {
            String name = ((PlantClassificationBean) object).getName();
            // Drops the text from the last '(' on, so "Abc(xyz)" shows as "Abc"; a name with no
            // '(' or one that starts with '(' is shown whole.
            int index = name.lastIndexOf("(");
            if (index > 0) {
                name = name.substring(0, index);
            }
            mTvTitle.setText(name);
        }
    }

}
