/*
 * Shows, in a three-column grid, every image attached to the quadrats of one sample. onCreate
 * reads the sample id from the intent and loads that sample's Quadrat_base rows. initImageData
 * turns each row's comma-separated image ids into Resoure file paths, and PhotoAdater draws those
 * paths as square cells sized from the grid width. The finish image closes the activity.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.litepal.bean.Quadrat_base;
import com.alvatec.lanzhouandroid.data.litepal.bean.Resoure;
import com.alvatec.lanzhouandroid.widget.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SamlePhotoActivity extends AppCompatActivity {
    @BindView(R.id.image_list_finish)
    ImageView imageListFinish;
    @BindView(R.id.image_list_grid)
    GridView imageListGrid;

    /**
     * Side of each square cell; it is worked out on the first getView and recomputed only while it
     * is not positive.
     */
    private int singleWidth = 0;
    private int comCount = 3;//列数
    private int distance = 7;//图片间距
    private PhotoAdater mAdater;
    /**
     * Loaded in initData and read only by initImageData.
     */
    private List<Quadrat_base> quadrat_bases;
    private int sampleId;

    /**
     * Built before the adapter is created; the adapter reads it for its count and its items.
     */
    private List<String> mImagePathList;//图片地址

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_list_layout);
        ButterKnife.bind(this);

        // With no extra the id is 0, and the query then looks for sample_id 0.
        sampleId = getIntent().getIntExtra("sample_id", 0);
        // Must follow ButterKnife.bind, because initData sets the adapter on imageListGrid.
        initData();
        setStatusBar();
    }

    private void setStatusBar() {
        //把statusbar顶上去
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        //设置状态栏字体为深色
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            // If dark status-bar text could not be applied, a fixed status-bar colour is used
            // instead.
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    private void initData() {
        quadrat_bases = LitePal.where("sample_id = ?", sampleId + "").find(Quadrat_base.class);
        initImageData();
        mAdater = new PhotoAdater();
        imageListGrid.setAdapter(mAdater);
    }

    private void initImageData() {
//        获取imageId数据
        mImagePathList = new ArrayList<>();
        for (int i = 0; i < quadrat_bases.size(); i++) {
            Quadrat_base qb = quadrat_bases.get(i);
            // Rows without image ids add nothing.
            if (qb.getImage_ids() != null) {
                // A value of "4,9" gives ids 4 and 9; an id with no Resoure row is skipped.
                String[] imageIds = qb.getImage_ids().split(",");
                for (int j = 0; j < imageIds.length; j++) {
                    Resoure resoure = LitePal.find(Resoure.class, Integer.parseInt(imageIds[j]));
                    if (resoure != null) {
                        mImagePathList.add(resoure.getPath());
                    }
                }
            }
        }
    }

    @OnClick(R.id.image_list_finish)
    public void onViewClicked() {
        finish();
    }

    /**
     * Each item is a file path from mImagePathList, in order: quadrat by quadrat, then image by
     * image.
     */
    private class PhotoAdater extends BaseAdapter {
        @Override
        public int getCount() {
            return mImagePathList.size();
        }

        @Override
        public Object getItem(int position) {
            return mImagePathList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String mImageString = mImagePathList.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(SamlePhotoActivity.this).inflate(R.layout.sample_photo_image, parent, false);
            }
            ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
            if (singleWidth <= 0) {
                // With a grid 720 px wide, 3 columns and a gap of 7: (720 - 2*7) / 3 = 235 px per
                // side.
                singleWidth = (imageListGrid.getWidth() - (comCount - 1) * distance) / comCount;
            }
            // Width and height are equal, so every cell is square.
            layoutParams.width = singleWidth;
            layoutParams.height = singleWidth;
            ImageView image = (ImageView) convertView.findViewById(R.id.sample_photo_image);
            // A multiply filter tints every image with the pressed colour.
            image.setColorFilter(getResources().getColor(R.color.image_pressed_color), PorterDuff.Mode.MULTIPLY);
            // Paths are local files, so the file scheme is prefixed for the image loader.
            ImageLoader.getInstance().displayImage("file://" + mImageString, image);
            return convertView;
        }

    }

}
