/*
 * Shows the coverage result for a photo. The parent hands over three bitmaps; the scaled one is
 * sent as Base64 together with the current coordinates to the coverage identification service, and
 * the first returned value is shown as a percentage with a medium-size picture. In onCreate the
 * fragment registers itself with its parent DiscernFragment2, so it must live inside that
 * fragment. The presenter has to be set before a response or click arrives, because it receives
 * the empty or failed result, panel-state and close signals.
 */
package com.alvatec.lanzhouandroid.ui.discernment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.ui.ImageDialog2;
import com.alvatec.lanzhouandroid.util.BitmapUtils;
import com.alvatec.lanzhouandroid.util.LocationUtils;
import com.alvatec.lanzhouandroid.util.LocationUtils2;
import com.alvatec.lanzhouandroid.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;

import java.util.List;

import zenvavik.bean.Coverage;
import zenvavik.bean.post.Image;
import zenvavik.service.Services;

/**
 * 覆盖度
 */
public class CoverageFragment extends Fragment implements DiscernContract2.CoverageView {
    @BindView(R.id.coverage_image)
    RoundImageView coverageImage;
    @BindView(R.id.discern_bottom_coverage)
    TextView discernBottomCoverage;
    @BindView(R.id.discern_bottom_closs)
    ImageView discernBottomCloss;

    private DiscernContract2.Presenter presenter;
    /**
     * Of the three bitmaps kept from onTakePicture, only mScaleBitmap is uploaded.
     */
    private Bitmap mSrcBitmap;
    private Bitmap mCropBitmap;
    private Bitmap mScaleBitmap;
    /**
     * URL of the original-size picture opened by a tap on the image; it stays null until a result
     * arrives.
     */
    private String mUrl;
    /**
     * The first result's number times 100, kept as a percentage.
     */
    private Double coverage;
    private long coverageId;


    public static CoverageFragment newInstance() {
        CoverageFragment fragment = new CoverageFragment();
        return fragment;
    }

    public void setPresenter(DiscernContract2.Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coverage_bottom_layout, container, false);
        ButterKnife.bind(this, view);
        LocationUtils2.initLocation(getContext());
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DiscernFragment2) getParentFragment()).setCoverageView(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void setViewText(List<Coverage> coverages) {
        // An empty result list is reported to the presenter as an error, the same as a failed
        // call.
        if (coverages.size() == 0) {
            presenter.onErrorResponse();
        } else {
            Coverage coverage1 = coverages.get(0);
            // Example: a number of 0.4567 becomes 45.67 and is shown as "45.67%".
            coverage = coverage1.getNumber() * 100.0;
            String text = String.format("%.2f", coverage) + "%";
            discernBottomCoverage.setText(text);
            // The original picture URL is kept for the full-size dialog, while the medium picture
            // is shown in place.
            mUrl = coverage1.getVisualizeModel().getPictureOrigin();
            ImageLoader.getInstance().displayImage(coverage1.getVisualizeModel().getPictureMedium(), coverageImage);
            presenter.onPanelState();
        }

    }

    private void onTackCoverage() {
        // Line breaks are removed so the Base64 payload is one continuous string.
        String base64Str = BitmapUtils.convertToBase64(mScaleBitmap).replace("\n", "");
        Image image = new Image();
        image.setImage(base64Str);
        image.setLatitude(LocationUtils.getLatitude());
        image.setLongitude(LocationUtils.getLongitude());
        // The request runs asynchronously, and its result is applied through setViewText or passed
        // to the presenter as an error.
        Services.identifyService.IdentifyCoverage(image).enqueue(new ListenerCallback<Response<List<Coverage>>>() {
            @Override
            public void onResponse(Response<List<Coverage>> response) {
                List<Coverage> coverages = response.getPayload();
                setViewText(coverages);
            }

            @Override
            public void onErrorResponse(InvocationError invocationError) {
                presenter.onErrorResponse();
            }
        });
    }

    @Override
    public void onTakePicture(Bitmap[] bitmaps) {
        mSrcBitmap = bitmaps[0];
        mCropBitmap = bitmaps[1];
        mScaleBitmap = bitmaps[2];
        onTackCoverage();
    }

    @OnClick({R.id.coverage_image, R.id.discern_bottom_closs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coverage_image:
                // The dialog receives whatever mUrl holds, which is null before the first result.
                ImageDialog2.newInstance(mUrl).show(getFragmentManager(), "");
                break;
            case R.id.discern_bottom_closs:
                presenter.onClose();
                break;
        }
    }
}
