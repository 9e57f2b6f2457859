/*
 * Shows a detail screen with an image loaded from a URL extra, and sets transition names on the
 * image and on several views. A caller that starts it with matching shared-element pairs can then
 * animate those views across. The public name constants are shared with callers such as
 * GrasslandCommon, which builds its transition pairs from them.
 */
package com.alvatec.lanzhouandroid.ui.grassland;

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

public class GrasslandDetail extends FragmentActivity {
    public static final String EXTRA_IMAGE_URL = "detailImageUrl";

    private ImageView imageView;
    public static final String IMAGE_TRANSITION_NAME = "transitionImage";

    private View address2, address4, address5;
    private TextView ratingBar;

    public static final String ADDRESS2_TRANSITION_NAME = "address2";
    public static final String ADDRESS3_TRANSITION_NAME = "address3";
    public static final String ADDRESS4_TRANSITION_NAME = "address4";
    public static final String ADDRESS5_TRANSITION_NAME = "address5";
    public static final String ADDRESS1_TRANSITION_NAME = "address1";
    public static final String RATINGBAR_TRANSITION_NAME = "ratingBar";

    public static final String HEAD1_TRANSITION_NAME = "head1";
    public static final String HEAD2_TRANSITION_NAME = "head2";
    public static final String HEAD3_TRANSITION_NAME = "head3";
    public static final String HEAD4_TRANSITION_NAME = "head4";
    private static final String[] headStrs = new String[]{HEAD1_TRANSITION_NAME, HEAD2_TRANSITION_NAME,
            HEAD3_TRANSITION_NAME, HEAD4_TRANSITION_NAME};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_information_detail);
        imageView = (ImageView) findViewById(R.id.image);
        address2 = findViewById(R.id.address2);
        address4 = findViewById(R.id.address4);
        address5 = findViewById(R.id.address5);
        ratingBar = (TextView) findViewById(R.id.rating);
        // Translucent status exists from API level 19; older devices skip the flag and keep a
        // normal status bar above the layout.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        String detailImageUrl = getIntent().getStringExtra(EXTRA_IMAGE_URL);
        // The URL comes from the EXTRA_IMAGE_URL extra; ImageLoader loads it asynchronously into
        // imageView.
        ImageLoader.getInstance().displayImage(detailImageUrl, imageView);

        // Names are set after the views are found and must equal the names the launching screen
        // used in its pairs, or the views appear without a shared animation.
        ViewCompat.setTransitionName(imageView, IMAGE_TRANSITION_NAME);
        ViewCompat.setTransitionName(address2, ADDRESS2_TRANSITION_NAME);
        ViewCompat.setTransitionName(address4, ADDRESS4_TRANSITION_NAME);
        ViewCompat.setTransitionName(address5, ADDRESS5_TRANSITION_NAME);
        ViewCompat.setTransitionName(ratingBar, RATINGBAR_TRANSITION_NAME);
    }
}
