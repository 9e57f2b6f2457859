/*
 * Adapts a list of GrasslandType records to list rows that show a picture, a name and a short
 * message. getView inflates a row only when no recycled view is offered, and stores a ViewHolder
 * in the view's tag so later calls reuse the bound children. The message is the bxtz entry of the
 * record's JSON info string, cut to 15 characters. The picture is the first entry of the record's
 * picture list, or a placeholder.
 */
package com.alvatec.lanzhouandroid.ui.grassland;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatec.lanzhouandroid.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import zenvavik.bean.GrasslandType;

import org.json.JSONException;
import org.json.JSONObject;

public class GrasslandAdappter extends ArrayAdapter<GrasslandType> {

    private LayoutInflater inflater;
    private List<GrasslandType> mList;
    private Context context;

    public GrasslandAdappter(@NonNull Context context, @NonNull List<GrasslandType> objects) {
        // Resource 0 is passed because getView inflates its own layout; count and items are read
        // from mList, the list object the caller passed.
        super(context, 0, objects);
        this.mList = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Nullable
    @Override
    public GrasslandType getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        GrasslandType grassland = mList.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grassland_types_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (grassland!=null){
            viewHolder.grasslandTypeItemName.setText(grassland.getName());
            // Cleared first so a recycled row never keeps the previous record's message when info
            // is empty or fails to parse.
            viewHolder.grasslandTypeItemMessage.setText("");
            if (grassland.getInfo()!=null&&!grassland.getInfo().equals("")){
                try {
                    JSONObject info = new JSONObject(grassland.getInfo());
                    String bxtz = info.optString("bxtz");
                    // optString yields an empty string when the key is absent. Example: a
                    // 20-character value shows its first 15 characters plus three dots, 18 in
                    // total, while a 15-character value is shown whole.
                    if (bxtz.length()>15){
                        viewHolder.grasslandTypeItemMessage.setText(bxtz.substring(0,15)+"...");
                    }else {
                        viewHolder.grasslandTypeItemMessage.setText(bxtz);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Null and empty lists both fall back to the placeholder; otherwise only the first
            // picture's medium URL is loaded.
            if (grassland.getPictureList()==null||grassland.getPictureList().size()==0){
                viewHolder.grasslandTypeItemImage.setImageResource(R.drawable.zanwu);
            }else {
                ImageLoader.getInstance().displayImage(grassland.getPictureList().get(0).getPictureMedium(),
                        viewHolder.grasslandTypeItemImage);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.grassland_type_item_image)
        ImageView grasslandTypeItemImage;
        @BindView(R.id.grassland_type_item_name)
        TextView grasslandTypeItemName;
        @BindView(R.id.grassland_type_item_message)
        TextView grasslandTypeItemMessage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
