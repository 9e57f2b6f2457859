/*
 * Supplies PlantDetail2's picture grid with one cell per URL in the given list. Each cell is
 * inflated once and reused through a ViewHolder, and its image is loaded by Universal Image Loader
 * into a rounded image view.
 */
package com.alvatec.lanzhouandroid.ui.plant;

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

public class PlantDetailAdapter extends ArrayAdapter<String> {

  private LayoutInflater inflater;
  /**
   * The same list handed to ArrayAdapter; getCount, getItem and getView read it directly.
   */
  private List<String> mList;
  private Context mContext;

  public PlantDetailAdapter(@NonNull Context context, @NonNull List<String> objects) {
    super(context, 0, objects);
    mList = objects;
    inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

  @Override
  public long getItemId(int position) {
    // The id is just the position, matching how PlantDetail2 indexes the medium-image list.
    return position;
  }

  @NonNull
  @Override
  public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
    final String imagePath = mList.get(position);
    ViewHolder viewHolder;

    // A new cell is inflated only when there is no recycled view; the holder is stored as the tag
    // so that reuse skips the id lookup.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.sample_photo_image2, parent, false);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    // A null path skips loading and leaves the image view untouched; ImageLoader has to be
    // initialised before getInstance() is used here.
    if (imagePath != null) {
      ImageLoader.getInstance().displayImage(imagePath, viewHolder.samplePhotoImage);
    }

    return convertView;
  }

  static class ViewHolder {

    @BindView(R.id.sample_photo_image)
    RoundImageView samplePhotoImage;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
