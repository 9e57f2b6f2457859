/*
 * Shows a plant's detail screen and acts as the target of the shared-element transition started by
 * PlantCommon. onCreate reads the image URL from the EXTRA_IMAGE_URL extra and loads it into the
 * image view. It then gives the image, three address views and the rating view the same transition
 * names that PlantCommon used for its views, so each of those views animates into its counterpart
 * here.
 */
package com.alvatec.lanzhouandroid.ui.plant;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.alvatec.lanzhouandroid.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PlantDetail extends FragmentActivity {

    /**
     * Extra key that PlantCommon uses when it puts the image URL into the intent, so both sides
     * must keep the same value.
     */
    public static final String EXTRA_IMAGE_URL = "detailImageUrl";
    public static final String HEAD1_TRANSITION_NAME = "head1";
    public static final String HEAD2_TRANSITION_NAME = "head2";
    public static final String HEAD3_TRANSITION_NAME = "head3";
    public static final String HEAD4_TRANSITION_NAME = "head4";
    public static final String ADDRESS1_TRANSITION_NAME = "address1";
    public static final String ADDRESS2_TRANSITION_NAME = "address2";
    public static final String ADDRESS3_TRANSITION_NAME = "address3";
    public static final String ADDRESS4_TRANSITION_NAME = "address4";
    public static final String ADDRESS5_TRANSITION_NAME = "address5";
    public static final String IMAGE_TRANSITION_NAME = "transitionImage";
    public static final String RATINGBAR_TRANSITION_NAME = "ratingBar";

    private ImageView imageView;
    private View address2, address4, address5;
    private TextView ratingBar;
    private static final String[] headStrs = {HEAD1_TRANSITION_NAME, HEAD2_TRANSITION_NAME, HEAD3_TRANSITION_NAME, HEAD4_TRANSITION_NAME};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_information_detail);
        imageView = (ImageView) findViewById(R.id.image);
        address2 = findViewById(R.id.address2);
        address4 = findViewById(R.id.address4);
        address5 = findViewById(R.id.address5);
        ratingBar = (TextView) findViewById(R.id.rating);
        // The translucent status bar flag exists only from KitKat (API 19) on, so older devices
        // keep their normal status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        /** 接收传递过来的图片URL地址 */
        String imageUrl = getIntent().getStringExtra(EXTRA_IMAGE_URL);
        ImageLoader.getInstance().displayImage(imageUrl, imageView);
        // These names must equal the ones in PlantCommon's transition pairs; a view whose name
        // matches no pair simply appears without the shared animation.
        ViewCompat.setTransitionName(imageView, IMAGE_TRANSITION_NAME);
        ViewCompat.setTransitionName(address2, ADDRESS2_TRANSITION_NAME);
        ViewCompat.setTransitionName(address4, ADDRESS4_TRANSITION_NAME);
        ViewCompat.setTransitionName(address5, ADDRESS5_TRANSITION_NAME);
        ViewCompat.setTransitionName(ratingBar, RATINGBAR_TRANSITION_NAME);
    }
}
