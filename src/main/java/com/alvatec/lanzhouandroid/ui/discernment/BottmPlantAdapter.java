/*
 * Turns a list of GrassSpecies results into rows with a name, a picture, a family and genus line,
 * a Latin name and a confidence score. The list passed in is read directly for count, items and
 * binding. getView reuses recycled rows through a ViewHolder kept in each row's tag. The picture
 * comes from a remote small image, a local file or a placeholder, in that order.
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

import zenvavik.bean.GrassSpecies;

public class BottmPlantAdapter extends ArrayAdapter<GrassSpecies> {
    /**
     * Count, item lookup and getView all index into this list.
     */
    private List<GrassSpecies> mData;
    private Context context;
    private LayoutInflater inflater;

    public BottmPlantAdapter(@NonNull Context context, @NonNull List<GrassSpecies> objects) {
        // Passing 0 is harmless because rows are inflated in getView from bottom_pant_list_item.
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
    public GrassSpecies getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable when the list changes.
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        GrassSpecies otherResults = mData.get(position);
        ViewHolder viewHolder;
        // A new row is inflated only when nothing is recycled; its ViewHolder is stored as the tag
        // for later reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bottom_pant_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // When the element is null nothing is set, and a recycled row keeps its old text and
        // image.
        if (otherResults != null) {
            viewHolder.otherResultsName.setText(otherResults.getName());
            if (otherResults.getPictureModel() != null) {
                ImageLoader.getInstance().displayImage(otherResults.getPictureModel().getPictureSmall(), viewHolder.otherResultsImage);
            } else if (otherResults.getImagePath() != null) {
                ImageLoader.getInstance().displayImage("file://"+otherResults.getImagePath(), viewHolder.otherResultsImage);

            } else {
                // The placeholder replaces any picture left from a recycled row.
                viewHolder.otherResultsImage.setImageResource(R.drawable.zanwu);
            }
            // The family and genus line is filled only when both are present, joined by one space;
            // otherwise it is cleared.
            if (otherResults.getFamily() != null && otherResults.getGenus() != null) {
                viewHolder.otherResultsGenera.setText(otherResults.getFamily() + " " + otherResults.getGenus());
            } else {
                viewHolder.otherResultsGenera.setText("");
            }
            // Every field is rewritten on each bind, so no value from the reused row survives.
            viewHolder.otherResultsLatin.setText(otherResults.getLatin());
            // Two decimals and a percent sign, e.g. 92.1 gives "可信度92.10%"; the score is not
            // scaled.
            viewHolder.otherResultsValue.setText("可信度"
                    + String.format("%.2f", otherResults.getScore()) + "%");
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
            ButterKnife.bind(this, view);
        }
    }
}
