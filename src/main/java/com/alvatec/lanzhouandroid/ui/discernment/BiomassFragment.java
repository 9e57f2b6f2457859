/*
 * Shows the vegetation coverage of a photo and computes a biomass value from it. onTakePicture
 * stores three bitmaps and sends the scaled one, with the current location, to a coverage service.
 * The first result sets coverage and coverageId, resets the inputs and starts a calculation at
 * height 0. After that, each edit of the height field and each region chosen in the spinner
 * recalculates. The first calculation creates a server record and later ones update it by
 * biomassId. pendingCreateCall, pendingHeight and latestBiomassCall keep only one create in flight
 * and let only the newest request's reply reach the screen.
 */
package com.alvatec.lanzhouandroid.ui.discernment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.util.BitmapUtils;
import com.alvatec.lanzhouandroid.util.LocationUtils;
import com.alvatec.lanzhouandroid.util.LocationUtils2;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import zenvavik.bean.Biomass;
import zenvavik.bean.Coverage;
import zenvavik.bean.post.Image;
import zenvavik.service.Services;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

import retrofit.Call;

public class BiomassFragment extends Fragment implements DiscernContract2.BiomassView {

    @BindView(R.id.discern_bottom_coverage)
    TextView discernBottomCoverage;
    @BindView(R.id.discern_bottom_highly)
    EditText discernBottomHighly;
    @BindView(R.id.discern_bottom_calculate)
    NiceSpinner discernBottomCalculate;
    @BindView(R.id.discern_bottom_biomass)
    TextView discernBottomBiomass;
    @BindView(R.id.discern_bottom_closs)
    ImageView discernBottomCloss;

    private DiscernContract2.Presenter presenter;
    /**
     * A percentage, not a fraction: a service value of 0.435 is stored here as 43.5.
     */
    private double coverage = 0;
    private long coverageId = 0;
    /**
     * -1 means no biomass record exists yet for the current coverage, so the next calculation
     * creates one instead of updating.
     */
    private long biomassId = -1;
    /**
     * The create request still waiting for its record id, and the latest height asked for
     * meanwhile.
     */
    private Call<Response<Biomass>> pendingCreateCall;
    /**
     * Only the newest height is kept, so heights entered during one create overwrite each other.
     */
    private Double pendingHeight;
    /**
     * Only the reply to this request updates the shown biomass value.
     */
    private Call<Response<Biomass>> latestBiomassCall;

    private Bitmap mSrcBitmap;
    private Bitmap mCropBitmap;
    private Bitmap mScaleBitmap;
    /**
     * The order matters, because calculateBiomass sends the selected index plus one as the area
     * type.
     */
    List<String> spinnerData = new LinkedList<>(Arrays.asList("全国区", "东北区", "东南区",
            "蒙宁区", "青藏高原区", "西北区", "西南区", "中原区"));

    public BiomassFragment() {
    }

    public static BiomassFragment newInstance() {

        return new BiomassFragment();
    }

    public void setPresenter(DiscernContract2.Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.biomass_bottom_layout, container, false);
        ButterKnife.bind(this, view);
        init();

        return view;
    }

    private void init() {
        LocationUtils2.initLocation(getContext());
        discernBottomCalculate.attachDataSource(spinnerData);
    }

    private void calculateBiomass(Double height) {
        Biomass biomass = new Biomass();
        // The area type is 1-based: the first spinner entry sends 1 and the eighth sends 8.
        biomass.setAreaType(discernBottomCalculate.getSelectedIndex() + 1);
        biomass.setCoverage(coverage);
        biomass.setHeight(height);
        biomass.setCoverageId(coverageId);
        final Call<Response<Biomass>> biomassCall;
        // Example: with no record yet, typing "1" starts a create. Typing "12" and then "123"
        // before it answers only stores 123 in pendingHeight. When the create answers with id 7,
        // 123 is sent as an update of record 7, and the create's own value is never shown.
        if (biomassId == -1) {
            if (pendingCreateCall != null) {
                // A create is in flight; this height is sent once its record id is known.
                pendingHeight = height;
                return;
            }
            biomassCall = Services.identifyService.calculateBiomass(biomass);
            pendingCreateCall = biomassCall;
        } else {
            biomass.setBiomassId(biomassId);
            biomassCall = Services.identifyService.calculateBiomass(biomass, biomassId);
        }
        // Set for updates too, so that a slow reply to an older update cannot overwrite the value
        // from a newer one.
        latestBiomassCall = biomassCall;
        biomassCall.enqueue(new ListenerCallback<Response<Biomass>>() {
            @Override
            public void onResponse(Response<Biomass> response) {
                Biomass biomass = response.getPayload();
                // biomassId is taken from every successful reply, even one whose value is then
                // discarded.
                biomassId = biomass.getId();
                // sendPendingHeight has to run first, because it also releases pendingCreateCall
                // when no height is waiting.
                if (sendPendingHeight(biomassCall) || biomassCall != latestBiomassCall) {
                    return;
                }
                discernBottomBiomass.setText(String.format("%.2f", biomass.getValue()));
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                // A failed create still releases pendingCreateCall. Because biomassId is then
                // still -1, a waiting height starts a fresh create.
                if (sendPendingHeight(biomassCall) || biomassCall != latestBiomassCall) {
                    return;
                }
                // Only a failure of the newest request resets the display to 0.
                discernBottomBiomass.setText("0");
            }
        });
    }

    /**
     * Once the create request has answered, sends the height asked for while it was in flight.
     * Returns true when that height was sent, so the create's own reply is not shown.
     */
    private boolean sendPendingHeight(Call<Response<Biomass>> call) {
        // Replies to updates, and to a create that a new coverage result has already dropped, do
        // not match here.
        if (call != pendingCreateCall) {
            return false;
        }
        pendingCreateCall = null;
        if (pendingHeight == null) {
            return false;
        }
        Double next = pendingHeight;
        pendingHeight = null;
        // After a successful create, biomassId is set and this becomes an update. After a failed
        // one, it becomes a new create.
        calculateBiomass(next);
        return true;
    }

    /**
     * The parent must be a DiscernFragment2, or the cast throws. This fragment registers itself
     * there as the biomass view.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DiscernFragment2) getParentFragment()).setBiomassView(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here because the views are only bound once onCreateView has run.
        initLister();
    }

    private void initLister() {
        discernBottomCalculate.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                String heightStr = discernBottomHighly.getText().toString().trim();
                // Empty text or a lone dot cannot be parsed, so 0 is shown and no request is sent.
                if (heightStr.equals("") || heightStr.equals(".")) {
                    discernBottomBiomass.setText("0");
                    return;
                }
                Double height = Double.parseDouble(heightStr);
                calculateBiomass(height);
            }
        });

        discernBottomHighly.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires when setViewText clears the field; that path only shows 0 and
                // sends nothing.
                String heightStr = s.toString().trim();
                if (heightStr.equals("") || heightStr.equals(".")) {
                    // 防止只有一个 . 时解析异常
                    discernBottomBiomass.setText("0");
                    return;
                }
                Double height = Double.parseDouble(heightStr);
                calculateBiomass(height);
            }
        });
    }

    private void setViewText(List<Coverage> coverages) {
        // An empty result list is reported to the presenter as an error, and the previous coverage
        // is left as it was.
        if (coverages.size() == 0) {
            presenter.onErrorResponse();
            return;
        }
        Coverage c = coverages.get(0);
        // Only the first coverage in the list is used.
        coverage = c.getNumber() * 100;
        coverageId = c.getCoverageId();
        discernBottomCoverage.setText(String.format("%.2f", coverage) + "%");
        // Clearing the height fires the text watcher, which just shows 0. The explicit calculation
        // at 0 that follows is what creates the record for the new coverage.
        discernBottomHighly.setText("");
        discernBottomBiomass.setText("0");
        calculateBiomass(0d);
        presenter.onPanelState();
    }

    /**
     * Sends the scaled bitmap as base64 with line breaks removed, together with the current
     * latitude and longitude. A failure is passed straight to the presenter.
     */
    private void onTackCoverage() {

        // 发送识别
        String fileStr = BitmapUtils.convertToBase64(mScaleBitmap).replace("\n", "");
        Image image = new Image();
        image.setImage(fileStr);
        image.setLatitude(LocationUtils.getLatitude());
        image.setLongitude(LocationUtils.getLongitude());

        Call<Response<List<Coverage>>> call = Services.identifyService.IdentifyCoverage(image);
        call.enqueue(new ListenerCallback<Response<List<Coverage>>>() {
            @Override
            public void onResponse(Response<List<Coverage>> response) {
                List<Coverage> results = response.getPayload();
                // Resetting before setViewText makes its calculation create a fresh record. It
                // also means that a reply to an older create no longer matches pendingCreateCall.
                biomassId = -1;
                pendingCreateCall = null;
                pendingHeight = null;
                setViewText(results);
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                presenter.onErrorResponse();
            }
        });
    }

    @OnClick(R.id.discern_bottom_closs)
    public void onViewClicked() {
        presenter.onClose();
    }

    @Override
    public void onTakePicture(Bitmap[] bitmaps) {
        // Expects at least three bitmaps, in the order source, cropped, scaled. Only the scaled
        // one is sent.
        mSrcBitmap = bitmaps[0];
        mCropBitmap = bitmaps[1];
        mScaleBitmap = bitmaps[2];
        onTackCoverage();
    }
}
