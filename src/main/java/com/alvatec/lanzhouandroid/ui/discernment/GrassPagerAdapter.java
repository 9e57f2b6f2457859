/*
 * Supplies pages to a ViewPager, with one page for each entry of a GrassType list. getCount reads
 * the list size on every call. instantiateItem creates a TextView, adds it to the container and
 * returns that same view as the page key. destroyItem removes the view, and isViewFromObject
 * compares by identity; both work because the key is the view itself. The nested ViewHolder
 * declares bound fields for the discernment bottom layout.
 */
package com.alvatec.lanzhouandroid.ui.discernment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.RoundImageView;

import java.util.List;

import zenvavik.bean.GrassType;

public class GrassPagerAdapter extends PagerAdapter {
    /**
     * Stored as given, so getCount throws NullPointerException if the adapter was built with a
     * null list.
     */
    private List<GrassType> mList;
    /**
     * Used only to build the page views.
     */
    private Context context;

    public GrassPagerAdapter(List<GrassType> list, Context context) {
        super();
        this.mList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TextView view = new TextView(context);
        view.setText("ahahhaha");
        // The pager expects instantiateItem to attach the page itself; without addView the page
        // would never be shown.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because instantiateItem returned the page view itself as the key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison is enough because the key object and the page view are the same
        // instance.
        return view == object;
    }

    static class ViewHolder {
        @BindView(R.id.discern_bottom_image)
        RoundImageView discernBottomImage;
        @BindView(R.id.discern_bottom_value)
        TextView discernBottomValue;
        @BindView(R.id.discern_bottom_grass_latin)
        TextView discernBottomGrassLatin;
        @BindView(R.id.discern_bottom_grass_name)
        TextView discernBottomGrassName;
        @BindView(R.id.discern_bottom_grass_introduce)
        TextView discernBottomGrassIntroduce;
        @BindView(R.id.discern_bottom_more)
        TextView discernBottomMore;
        @BindView(R.id.discern_bottom_layout)
        LinearLayout discernBottomLayout;

        ViewHolder(View view) {
            // Binding throws if the view lacks any of the seven ids or any of them has the wrong
            // type.
            ButterKnife.bind(this, view);
        }
    }
}
