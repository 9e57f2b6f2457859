/*
 * Lists image URI strings one row per entry and loads each one through the shared Universal Image
 * Loader instance. Rows are inflated once and then recycled, with their ViewHolder kept in the
 * row's tag. A tap on a picture calls Onlarger with the row's position on the callback set through
 * setImageAdapterface, so that callback has to be set before the first tap.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.netquadrat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class netImageAdapter extends ArrayAdapter<String> {

    /**
     * This is the same list object that was passed to the super constructor, and the count and
     * items are read straight from it.
     */
    private List<String> mList;
    private Context mContext;
    private LayoutInflater inflater;
    private ImageAdapterface imageAdapterface;

    public netImageAdapter(@NonNull Context context, @NonNull List<String> list) {
        super(context, 0, list);
        mList = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Nullable
    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    public void setImageAdapterface(ImageAdapterface imageAdapterface) {
        this.imageAdapterface = imageAdapterface;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        final ViewHolder holder;

        // A fresh row is inflated only when there is no view to recycle. Its holder is stored as
        // the tag, so later calls reuse the views already looked up.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.quadrat_images_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageLoader.getInstance().displayImage(mList.get(position), holder.quadratImagesItemImage);

        // The add icon is always hidden here, because every entry is shown as a picture.
        holder.quadratImagesItemImage.setVisibility(View.VISIBLE);
        holder.quadratImagesItemAdd.setVisibility(View.GONE);

        // The listener is replaced on each bind, so a recycled row reports the position it shows
        // now.
        holder.quadratImagesItemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageAdapterface.Onlarger(position);
            }
        });

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when entries move.
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.quadrat_images_item_image)
        RoundImageView quadratImagesItemImage;
        @BindView(R.id.quadrat_images_item_add)
        ImageView quadratImagesItemAdd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface ImageAdapterface {

        void Onlarger(int position);
    }
}
