/*
 * Lists plant classification entries in a RecyclerView, one row per PlantClassificationBean
 * showing its name. Every row but the last has a divider line under it. The holder fills the name
 * in setProperties, which overrides a method of BaseAdapter.BaseViewHolder. onBindViewHolder
 * defers to BaseAdapter first and then only sets the divider's visibility.
 */
package com.alvatec.lanzhouandroid.ui.planttree;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.BaseAdapter;

import java.util.List;

public class PlantTreeAdapter extends BaseAdapter<PlantClassificationBean, PlantTreeAdapter.PlantTreeViewHolder> {


    PlantTreeAdapter(List<PlantClassificationBean> datas) {
        super(datas);
    }

    @Override
    public PlantTreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_plant_tree, parent, false);
        return new PlantTreeAdapter.PlantTreeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlantTreeViewHolder holder, int position) {
        // Base binding runs first. The divider is then set for every position, because a recycled
        // holder may still have a line hidden from an earlier last row. With 5 items, only
        // position 4 hides it.
        super.onBindViewHolder(holder, position);
        // Hide the divider under the last item
        holder.mLine.setVisibility(position == mDatas.size() - 1 ? View.GONE : View.VISIBLE);
    }

    class PlantTreeViewHolder extends BaseAdapter.BaseViewHolder {
        private TextView mContent;
        private View mLine;

        private PlantTreeViewHolder(View itemView) {
            super(itemView);
            mContent = itemView.findViewById(R.id.tv_content);
            mLine = itemView.findViewById(R.id.view_line);
        }

        @Override
        public void setProperties(Object o) {
            // An argument that is not a PlantClassificationBean makes this cast throw
            // ClassCastException.
            PlantClassificationBean classificationBean = (PlantClassificationBean) o;
            mContent.setText(classificationBean.getName());
        }
    }
}
