/*
 * ArrayAdapter over a list of image file paths. Each row is inflated once from sample_images_item,
 * and a ViewHolder kept in the row's tag is reused on later binds. Each non-empty path is loaded
 * into a RoundImageView with Universal Image Loader. Tapping an image calls the ImageAdapterface
 * callback's Onlarger, which gets no position.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SampleImageAdapter extends ArrayAdapter<String> {
    /**
     * The same list is given to the superclass; getCount and getItem read it directly.
     */
    private List<String> mList;
    private Context mContext;

    /**
     * Set through setImageAdapterface and called from every image click; it has no null check, so
     * it is set before the user can tap.
     */
    private ImageAdapterface imageAdapterface;

    private LayoutInflater inflater;

    public SampleImageAdapter(@NonNull Context context, @NonNull List<String> objects) {
        super(context, 0, objects);
        this.mList = objects;
        // The inflater is fetched once here rather than on every getView.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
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

    public interface ImageAdapterface {
        void Onlarger();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A new row gets a holder that is bound once and stored in its tag; a recycled row takes
        // its holder back from the tag.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.sample_images_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        view = convertView;
        // No image is requested for entries that equal the empty string.
        if (!mList.get(position).equals("")) {
            ImageLoader.getInstance().displayImage("file://" + mList.get(position), viewHolder.samleImagesItemImage);
        }

        // The listener is set again on every bind, so a recycled row never keeps one from an
        // earlier position.
        viewHolder.samleImagesItemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageAdapterface.Onlarger();
            }
        });

        return view;
    }

    /**
     * Holds the row's image view so getView does not look it up again.
     */
    static class ViewHolder {
        @BindView(R.id.sample_images_item_image)
        RoundImageView samleImagesItemImage;

        ViewHolder(View v){
            ButterKnife.bind(this,v);
        }


    }


}
