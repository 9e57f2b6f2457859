/*
 * Shows one plant image inside a DragLayout and, when that layout calls gotoDetail, opens
 * PlantDetail with a shared-element transition. bindData has to be called before the view is
 * created, because onCreateView loads imageUrl only once. The image, three address views and the
 * rating view captured in onCreateView are paired with PlantDetail's transition names, and
 * PlantDetail gives its own matching views the same names so the animation can join them.
 */
package com.alvatec.lanzhouandroid.ui.plant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.DragLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PlantCommon extends Fragment implements DragLayout.GotoDetailListener {

    /**
     * 控件引用
     */
    private ImageView imageView;
    private View address2, address4, address5;
    private TextView ratingBar;
    private String imageUrl;

    /**
     * 创建碎片视图
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.plant_information_common, null);
        DragLayout dragLayout = (DragLayout) view.findViewById(R.id.drag_layout);
        imageView = (ImageView) dragLayout.findViewById(R.id.image);
        ImageLoader.getInstance().displayImage(imageUrl, imageView);
        address2 = dragLayout.findViewById(R.id.address2);
        address4 = dragLayout.findViewById(R.id.address4);
        address5 = dragLayout.findViewById(R.id.address5);
        ratingBar = (TextView) dragLayout.findViewById(R.id.rating);
        // Registering this fragment is what lets the DragLayout trigger gotoDetail.
        dragLayout.setGotoDetailListener(this);
        return view;
    }

    @Override
    public void gotoDetail() {
        // The cast assumes the fragment is hosted directly by an Activity, since that Activity is
        // needed both to build the transition and to start the next screen.
        Activity host = (Activity) getContext();
        // Each pair links a view on this screen to a transition name; a view animates into the
        // detail view that PlantDetail gives the same name.
        ActivityOptionsCompat options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(host,
                        new Pair<View, String>(imageView, PlantDetail.IMAGE_TRANSITION_NAME),
                        new Pair<View, String>(address2, PlantDetail.ADDRESS2_TRANSITION_NAME),
                        new Pair<View, String>(address4, PlantDetail.ADDRESS4_TRANSITION_NAME),
                        new Pair<View, String>(address5, PlantDetail.ADDRESS5_TRANSITION_NAME),
                        new Pair<View, String>(ratingBar, PlantDetail.RATINGBAR_TRANSITION_NAME));

        Intent intent = new Intent(host, PlantDetail.class);
        // The same URL is passed on so that the detail screen loads the picture shown here.
        intent.putExtra(PlantDetail.EXTRA_IMAGE_URL, imageUrl);
        ActivityCompat.startActivity(host, intent, options.toBundle());
    }

    /**
     * Only stores the URL; calling this after onCreateView has run does not change the image
     * already requested.
     */
    public void bindData(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
