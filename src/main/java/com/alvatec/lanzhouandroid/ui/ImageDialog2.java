package com.alvatec.lanzhouandroid.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvatec.lanzhouandroid.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图片放大: full-screen pages of the given picture URLs, starting at the given position, with
 * "n/total" below; a tap on a picture closes it.
 */
public class ImageDialog2 extends DialogFragment {

    private static final String URLS = "urls";
    private static final String POSITION = "position";

    public ImageDialog2() {
    }

    public ImageDialog2(List<String> urls, int position) {
        Bundle args = new Bundle();
        args.putStringArrayList(URLS, new ArrayList<>(urls));
        args.putInt(POSITION, position);
        setArguments(args);
    }

    public static ImageDialog2 newInstance(String url) {
        return new ImageDialog2(Collections.singletonList(url), 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_image2, container, false);
        final List<String> urls = getArguments().getStringArrayList(URLS);
        final TextView index = view.findViewById(R.id.image_dialog_index);
        ViewPager pager = view.findViewById(R.id.image_dialog_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                ImageLoader.getInstance().displayImage(urls.get(position), image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index.setText((position + 1) + "/" + urls.size());
            }
        });
        int position = getArguments().getInt(POSITION);
        pager.setCurrentItem(position);
        index.setText((position + 1) + "/" + urls.size());
        return view;
    }
}
