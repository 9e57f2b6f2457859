/*
 * A fragment that only inflates its layout and binds views into itself; its network-state
 * callbacks do nothing.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.from;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.ui.BaseFragment;

public class SampleLandscape extends BaseFragment {

    public SampleLandscape() {
    }

    public static SampleLandscape newInstance() {
        return new SampleLandscape();
    }




    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        View rootView = inflater.inflate(R.layout.sample_landscape_fragment, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * Both network-state overrides from BaseFragment are empty, so network changes do not affect
     * this screen.
     */
    @Override
    public void Network() {

    }

    @Override
    public void noNetwork() {

    }

}
