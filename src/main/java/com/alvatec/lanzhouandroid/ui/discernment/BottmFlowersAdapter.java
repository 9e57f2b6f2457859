/*
 * Fills the rows of a list with flower identification results. getView either reuses the
 * ViewHolder stored in a recycled row's tag or inflates a new row and binds a fresh holder. It
 * then writes the name, the first sample picture (or a fallback drawable), family and genus, the
 * Latin name and a score with two decimals. The count and the items are read from the list passed
 * in, so changes to that list show up on the next refresh.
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

import zenvavik.bean.FlowerInfo;
import zenvavik.bean.PictureInfo;

public class BottmFlowersAdapter extends ArrayAdapter<FlowerInfo> {
    private Context context;
    private List<FlowerInfo> mData;
    private LayoutInflater inflater;

    public BottmFlowersAdapter(@NonNull Context context, @NonNull List<FlowerInfo> data) {
        // Resource id 0 is passed because getView inflates its own layout. The same list is kept
        // in mData and read directly by the overrides below.
        super(context, 0, data);
        mData = data;
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return mData.size();
    }

    @Nullable
    @Override
    public FlowerInfo getItem(int position) {
        return mData.get(position);
    }

    public long getItemId(int position) {
        // The position is used as the id, so an item's id changes when the list is reordered.
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder = null;
        final FlowerInfo data = mData.get(position);

        if (convertView == null) {
            convertView = inflater
                    .inflate(R.layout.bottom_pant_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry leaves the row untouched, which on a recycled row means it keeps the
        // previous item's content.
        if (data != null) {
            holder.otherResultsName.setText(data.getName());
            // Only the first sample picture is loaded. The cast is there because the list's
            // element type is not declared as PictureInfo.
            if (data.getSamplePicUrls() != null && data.getSamplePicUrls().size() != 0) {
                ImageLoader.getInstance().displayImage(((PictureInfo) data.getSamplePicUrls().get(0)).getPicSmall(), holder.otherResultsImage);
            } else {
                holder.otherResultsImage.setImageResource(R.drawable.zanwu);
            }

            // If either value is null, the text is cleared, so a recycled row does not keep what it
            // showed before.
            if (data.getFamily() != null && data.getGenus() != null) {
                String text = data.getFamily() + " " + data.getGenus();
                holder.otherResultsGenera.setText(text);
            } else {
                holder.otherResultsGenera.setText("");
            }

            holder.otherResultsLatin.setText(data.getLatin());
            // The score is printed as given, with two decimals and a percent sign: 87.456 becomes
            // 87.46%.
            holder.otherResultsValue.setText("可信度" + String.format("%.2f", data.getScore()) + "%");
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.other_results_image)
        RoundImageView otherResultsImage;
        @BindView(R.id.other_results_value)
        TextView otherResultsValue;
        @BindView(R.id.other_results_genera)
        TextView otherResultsGenera;
        @BindView(R.id.other_results_name)
        TextView otherResultsName;
        @BindView(R.id.other_results_latin)
        TextView otherResultsLatin;

        ViewHolder(View view) {
            // Fills the five annotated fields from this row's view.
            ButterKnife.bind(this, view);
        }
    }
}
