/*
 * Adapts a list of PlantKnow items into rows that show a title and an author line. The adapter
 * reads the list passed in directly, so changes to that list appear after a notify. Row views are
 * recycled, and each row keeps a ViewHolder in its tag so the two text views are looked up only
 * when the row is first inflated.
 */
package com.alvatec.lanzhouandroid.ui.plantknowledge;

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

import java.util.List;

public class PlantKnowAdapter extends ArrayAdapter<PlantKnow> {
    private Context mContext;
    private List<PlantKnow> mList;
    private LayoutInflater inflater;

    public PlantKnowAdapter(@NonNull Context context, @NonNull List<PlantKnow> objects) {
        // Resource id 0 is passed because getView inflates its own layout, so ArrayAdapter's
        // default row creation is never used.
        super(context, 0, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        this.mList = objects;
    }

    @Override
    public int getCount() {
        // Count and items come from the stored list reference rather than ArrayAdapter's own copy.
        return mList.size();
    }

    @Nullable
    @Override
    public PlantKnow getItem(int position) {
        return mList.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        PlantKnow plantKnow = mList.get(position);
        ViewHolder holder = null;
        // A fresh row is inflated and bound once, and its holder stored in the tag; recycled rows
        // take the holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.plant_knowledge_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null item leaves a recycled row showing the texts of its previous item.
        if (plantKnow != null) {
            holder.plantKnowTitle.setText(plantKnow.getTitle());
            // A null or empty author shows "暂无作者" (no author yet); otherwise the name follows the
            // "作者：" (author) prefix.
            if (plantKnow.getAuthor() != null && !plantKnow.getAuthor().equals("")) {
                holder.plantKnowAuthor.setText("作者：" + plantKnow.getAuthor());
            } else {
                holder.plantKnowAuthor.setText("暂无作者");
            }
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    static class ViewHolder{
        @BindView(R.id.plant_know_title)
        TextView plantKnowTitle;
        @BindView(R.id.plant_know_author)
        TextView plantKnowAuthor;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
