/*
 * Shows local image file paths as rows of rounded thumbnails, with an add slot. Each row shows
 * either the add icon or a thumbnail. The thumbnail is decoded from the file, passed together with
 * the degree from ImageDispose.readPictureDegree through ImageDispose.rotaingImageView, and shown
 * in the rounded view. Taps go to the callback set through setImageAdapterface: the add icon calls
 * OnAddImage, and a thumbnail calls Onlarger with its position.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.quadrat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.alvatec.lanzhouandroid.util.FileUtils;
import com.alvatec.lanzhouandroid.util.ImageDispose;
import com.alvatec.lanzhouandroid.widget.RoundImageView;

import java.io.File;
import java.util.List;

public class ImageAdapter extends ArrayAdapter<String> {

    private List<String> mList;
    private Context mContext;
    private LayoutInflater inflater;
    private ImageAdapterface imageAdapterface;

    public ImageAdapter(@NonNull Context context, @NonNull List<String> list) {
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

        // Rows are inflated only when nothing can be recycled, and the holder is kept in the row
        // tag for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.quadrat_images_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An empty path marks the "add image" slot
        if (mList.get(position).equals("")) {
            holder.quadratImagesItemImage.setVisibility(View.GONE);
            holder.quadratImagesItemAdd.setVisibility(View.VISIBLE);
        } else {
            // When the file does not exist, the image view is cleared. It still becomes
            // visible, but shows nothing.
            if(FileUtils.isExists(mList.get(position))){
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of the width and height, which is a sixteenth of the
                // pixels: a 4000x3000 photo becomes a 1000x750 bitmap.
                options.inSampleSize = 4;
                File file = new File(mList.get(position));
                String filepath = file.getAbsolutePath();
                int degree = ImageDispose.readPictureDegree(filepath);
                Bitmap bitmap = BitmapFactory.decodeFile(mList.get(position), options);
                Bitmap matrixbitmap = ImageDispose.rotaingImageView(degree, bitmap);
                holder.quadratImagesItemImage.setImageBitmap(matrixbitmap);
            } else {
                // Clearing the drawable keeps a recycled row from showing the picture of the entry
                // it showed before.
                holder.quadratImagesItemImage.setImageDrawable(null);
            }
            holder.quadratImagesItemImage.setVisibility(View.VISIBLE);
            holder.quadratImagesItemAdd.setVisibility(View.GONE);
        }

        // Both listeners are set on every bind, whichever view is visible. A view set to GONE
        // receives no taps, and the image listener is rebuilt so that a recycled row reports its
        // current position.
        holder.quadratImagesItemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageAdapterface.OnAddImage();
            }
        });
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
        // Positions double as ids, so an id follows the slot and not the path.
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

    /**
     * Callback for row taps. OnAddImage takes no position because the add slot is marked by its
     * empty path.
     */
    public interface ImageAdapterface {
        void OnAddImage();

        void Onlarger(int position);
    }

}
