/*
 * Shows a grassland-type card and, when its frame is tapped, opens PlantDetail with a
 * shared-element transition. onCreateView inflates the card and keeps the views that take part in
 * the transition. onActivityCreated runs after those fields are set and attaches the click
 * listener. The transition names come from GrasslandDetail's constants, and the imageUrl field is
 * sent as the detail image extra.
 */
package com.alvatec.lanzhouandroid.ui.grassland;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.ui.plant.PlantDetail;

public class GrasslandCommon extends Fragment {

    private String imageUrl;
    private ImageView imageView;
    private View address2, address4, address5;
    private TextView ratingBar;
    private FrameLayout frameLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the view is not attached here and the root's layout
        // parameters are not resolved against container.
        View view = inflater.inflate(R.layout.grassland_types_common, null);
        frameLayout = (FrameLayout) view.findViewById(R.id.test_layout);
        address2 = view.findViewById(R.id.address2);
        address4 = view.findViewById(R.id.address4);
        address5 = view.findViewById(R.id.address5);
        ratingBar = (TextView) view.findViewById(R.id.rating);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                // Each pair maps a view in this card to the transition name the next screen must
                // give its matching view; a view animates only when both names agree.
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activity,
                        new Pair<View, String>(address2, GrasslandDetail.ADDRESS2_TRANSITION_NAME),
                        new Pair<View, String>(address4, GrasslandDetail.ADDRESS4_TRANSITION_NAME),
                        new Pair<View, String>(address5, GrasslandDetail.ADDRESS5_TRANSITION_NAME),
                        new Pair<View, String>(ratingBar, GrasslandDetail.RATINGBAR_TRANSITION_NAME)
                );
                Intent intent = new Intent(activity, PlantDetail.class);
                intent.putExtra(GrasslandDetail.EXTRA_IMAGE_URL, imageUrl);
                ActivityCompat.startActivity(activity, intent, optionsCompat.toBundle());
            }
        });
    }
}
