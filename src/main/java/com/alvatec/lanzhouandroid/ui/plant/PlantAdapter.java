/*
 * Shows a list of Wikipedia.ContentBean items as rows, each with the item's label name and its
 * first picture loaded through ImageLoader. Rows are recycled: a ViewHolder is built once per
 * inflated view and stored in that view's tag. A tap on a row's layout is reported by position to
 * the callback given to setOnItemClick, so that callback must be set before the rows can be
 * tapped.
 */
package com.alvatec.lanzhouandroid.ui.plant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import zenvavik.bean.litepal.Wikipedia;

public class PlantAdapter extends ArrayAdapter<Wikipedia.ContentBean> {

    private LayoutInflater inflater;
    private List<Wikipedia.ContentBean> mList;
    private Context context;
    private onItemClick onItemClick;

    public PlantAdapter(@NonNull Context context, @NonNull List<Wikipedia.ContentBean> list) {
        // Passing 0 as the layout resource works only because getView inflates its own layout and
        // never uses the superclass's default row.
        super(context, 0, list);
        mList = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public int getCount() {
        // Count and items both come from mList, the same list handed to the superclass, so both
        // views of the data stay in step.
        return mList.size();
    }

    @Nullable
    @Override
    public Wikipedia.ContentBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnItemClick(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view;
        ViewHolder holder;
        Wikipedia.ContentBean contentBean = mList.get(position);
        if (convertView == null) {
            // A new row is inflated only when no recycled view is offered; its holder goes into
            // the tag so that later reuse skips the view lookups.
            view = inflater.inflate(R.layout.plant_information_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        if (contentBean != null) {
            holder.plantItemText.setText(contentBean.getLabelName());
            // With no pictures, any pending load for this ImageView is cancelled and the image
            // cleared; otherwise a recycled row could still show, or later receive, the previous
            // item's picture.
            if (contentBean.getPictureList() != null && contentBean.getPictureList().size() != 0) {
                ImageLoader.getInstance().displayImage(contentBean.getPictureList().get(0)
                        .getPictureMedium(), holder.plantItemImage);
            } else {
                ImageLoader.getInstance().cancelDisplayTask(holder.plantItemImage);
                holder.plantItemImage.setImageDrawable(null);
            }
            // The listener is replaced on every bind so that a recycled row reports its current
            // position; a row first used for position 3 and reused for position 10 reports 10.
            holder.plantItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onItem(position);
                }
            });
        }
        return view;
    }

    static class ViewHolder {

        @BindView(R.id.plant_item_image)
        RoundImageView plantItemImage;
        @BindView(R.id.plant_item_text)
        TextView plantItemText;
        @BindView(R.id.plant_item_layout)
        FrameLayout plantItemLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface onItemClick {
        void onItem(int position);
    }
}
