/*
 * Turns a list of GrassType results into rows showing a name, a small picture or a placeholder, a
 * shortened description, a Latin name and a confidence score. Count and item lookups read straight
 * from the list passed in, so changes to that list show on the next redraw. getView recycles row
 * views and keeps a ViewHolder in each row's tag, so the view lookup runs once per inflated row
 * and not once per bind.
 */
package com.alvatec.lanzhouandroid.ui.discernment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import zenvavik.bean.GrassType;

public class BottmGrassAdapter extends ArrayAdapter<GrassType> {
    /**
     * Every count, item and getView lookup reads this list rather than the superclass's storage.
     */
    private List<GrassType> mData;
    private Context context;
    private LayoutInflater inflater;

    public BottmGrassAdapter(@NonNull Context context, @NonNull List<GrassType> objects) {
        // Resource id 0 is passed because getView inflates its own row layout and never asks the
        // superclass for one.
        super(context, 0, objects);
        this.mData = objects;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Nullable
    @Override
    public GrassType getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        GrassType otherResults = mData.get(position);
        ViewHolder viewHolder;
        // A null convertView means there is no row to reuse, and the tag set here is what the else
        // branch reads back for reused rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bottom_grass_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null element skips all setters, so a reused row keeps the previous item's content.
        if (otherResults != null) {
            viewHolder.otherResultsName.setText(otherResults.getName());
            if (otherResults.getPictureModel() != null) {
                ImageLoader.getInstance().displayImage(otherResults.getPictureModel().getPictureSmall(), viewHolder.otherResultsImage);
            }else {
                // The placeholder is set explicitly so a reused row does not keep an earlier
                // item's picture.
                viewHolder.otherResultsImage.setImageResource(R.drawable.zanwu);
            }

            String introduce = otherResults.getDescription();
            if (introduce != null) {
                // 描述太长就截断一下
                if (introduce.length() > 15) {
                    introduce = introduce.substring(0, 15) + "...";
                }
                viewHolder.otherResultIntroduce.setText(introduce);
            } else {
                viewHolder.otherResultIntroduce.setText("");
            }
            viewHolder.otherResultsLatin.setText(otherResults.getNameLt());
            // The score is printed as given with two decimals and a percent sign, e.g. 87.456
            // gives "可信度87.46%"; the format uses the default locale.
            viewHolder.otherResultsValue.setText("可信度"
                    + String.format("%.2f", otherResults.getScore()) + "%");
        }
        return convertView;
    }


    /**
     * The fields are filled by ButterKnife.bind in the constructor through the generated
     * ViewHolder binding.
     */
    static class ViewHolder {
        @BindView(R.id.other_results_image)
        RoundImageView otherResultsImage;
        @BindView(R.id.other_results_value)
        TextView otherResultsValue;
        @BindView(R.id.other_results_introduce)
        TextView otherResultIntroduce;
        @BindView(R.id.other_results_name)
        TextView otherResultsName;
        @BindView(R.id.other_results_latin)
        TextView otherResultsLatin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
