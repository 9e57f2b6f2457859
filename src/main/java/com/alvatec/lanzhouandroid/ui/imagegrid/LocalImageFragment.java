/*
 * Shows one image in a PhotoImageView, loaded by Glide from a URL passed in the fragment
 * arguments. Taps on the image are forwarded to the host activity when that activity implements
 * ShowPhotoCallBack. newInstance creates the fragment with the URL set.
 */
package com.alvatec.lanzhouandroid.ui.imagegrid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.callback.ShowPhotoCallBack;
import com.alvatec.lanzhouandroid.widget.PhotoImageView;

public class LocalImageFragment extends Fragment {

    private static final String TAG = LocalImageFragment.class.getName();
    /**
     * Prefixed with the class name so the argument key cannot collide with other keys in the same
     * Bundle.
     */
    private static final String PICTURE_URL = TAG + ".PICTURE_URL";

    private String mPictureUrl;
    private View root = null;
    private PhotoImageView mZoomPhotoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragement_local_zoom_image, container, false);
        mZoomPhotoView = root.findViewById(R.id.image_zpv);
        mZoomPhotoView.enable();
        Bundle bundle = getArguments();
        // Without arguments mPictureUrl stays null, and that null is handed to Glide.
        if (bundle != null) {
            mPictureUrl = bundle.getString(PICTURE_URL);
        }
        Glide.with(getContext()).load(mPictureUrl).into(mZoomPhotoView);
        mZoomPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hosts that do not implement the callback get no click handling.
                if (getActivity() instanceof ShowPhotoCallBack) {
                    ((ShowPhotoCallBack) getActivity()).onPhotoClick(v);
                }
            }
        });
        return root;
    }

    public static  LocalImageFragment newInstance(String pictureUrl) {
        Bundle args = new Bundle();
        args.putString(PICTURE_URL, pictureUrl);
        LocalImageFragment  fragment = new LocalImageFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
