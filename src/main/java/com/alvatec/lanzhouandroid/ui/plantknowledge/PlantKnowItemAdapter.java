/*
 * Supplies the rows of a ListView from a list of NameModelListBean, showing each item's getNameCn
 * text in a row inflated from plant_know_item. Count and item lookup read the list passed to the
 * constructor directly, so changes made to that list appear after notifyDataSetChanged. getView
 * reuses recycled row views and keeps a ViewHolder in each view's tag, so views are looked up once
 * per row view rather than on every bind.
 */
package com.alvatec.lanzhouandroid.ui.plantknowledge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatec.lanzhouandroid.R;

import java.util.List;

import zenvavik.bean.NameModelListBean;

public class PlantKnowItemAdapter extends ArrayAdapter<NameModelListBean> {
    private LayoutInflater inflater;
    private List<NameModelListBean> mList;
    private Context context;

    public PlantKnowItemAdapter(@NonNull Context context, @NonNull List<NameModelListBean> objects) {
        // Resource id 0 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default row.
        super(context, 0, objects);
        mList = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Nullable
    @Override
    public NameModelListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id stays tied to an item only while the list order
        // is unchanged.
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        NameModelListBean nameModelListBean = mList.get(position);
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so one is inflated and given a
        // new holder in its tag. Otherwise the holder stored when that view was first created is
        // reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.plant_know_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null entry leaves the recycled row's previous text in place.
        if (nameModelListBean != null) {
            viewHolder.itemPlantKnowName.setText(nameModelListBean.getNameCn());
        }

        return convertView;
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields through the matching
     * binding class.
     */
    static class ViewHolder {
        @BindView(R.id.item_plant_know_image2)
        ImageView itemPlantKnowImage2;
        @BindView(R.id.item_plant_know_name)
        TextView itemPlantKnowName;
        @BindView(R.id.item_baike_search_root)
        RelativeLayout itemBaikeSearchRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
