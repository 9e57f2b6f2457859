/*
 * Shows the base record of one net quadrat: name, elevation, coordinates, solar angles, creation
 * time, address, cloud cover, grazing, size, plant coverage and weights, note, and a grid of small
 * pictures. onCreateView inflates the layout and binds the fields through ButterKnife, then
 * onActivityCreated reads the NetQuadrat held by the host NetQuadratInformationForm and copies it
 * into the views. The host builds this page only after its request has succeeded, so the record is
 * already set when initData runs. Tapping a picture opens ImageDialog2 over the whole url list,
 * starting at the tapped position.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.netquadrat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.ui.BaseFragment;
import com.alvatec.lanzhouandroid.ui.ImageDialog2;
import com.alvatec.lanzhouandroid.util.DateUtils;
import com.alvatec.lanzhouandroid.widget.AutoFixedHeightGridView;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.NetQuadrat;

public class NetQuadratBaseFragment extends BaseFragment {

    @BindView(R.id.net_quadrat_base_name)
    TextView netQuadratBaseName;
    @BindView(R.id.quadrat_images_grid)
    AutoFixedHeightGridView quadratImagesGrid;
    @BindView(R.id.quadrat_base_elevation)
    TextView quadratBaseElevation;
    @BindView(R.id.quadrat_base_latitude)
    TextView quadratBaseLatitude;
    @BindView(R.id.quadrat_base_longitude)
    TextView quadratBaseLongitude;
    @BindView(R.id.quadrat_base_solar_altitude)
    TextView quadratBaseSolarAltitude;
    @BindView(R.id.quadrat_base_solar_azimuth)
    TextView quadratBaseSolarAzimuth;
    @BindView(R.id.quadrat_base_create_time)
    TextView quadratBaseCreateTime;
    @BindView(R.id.quadrat_base_address)
    TextView quadratBaseAddress;
    @BindView(R.id.quadrat_base_cloud_cover)
    TextView quadratBaseCloudCover;
    @BindView(R.id.quadrat_base_graze)
    TextView quadratBaseGraze;
    @BindView(R.id.quadrat_base_size)
    TextView quadratBaseSize;
    @BindView(R.id.quadrat_plant_visual_coverage)
    TextView quadratPlantVisualCoverage;
    @BindView(R.id.quadrat_plant_yello_grass)
    TextView quadratPlantYelloGrass;
    @BindView(R.id.quadrat_plant_fresh_weight)
    TextView quadratPlantFreshWeight;
    @BindView(R.id.quadrat_plant_dry_weight)
    TextView quadratPlantDryWeight;
    @BindView(R.id.quadrat_base_node)
    TextView quadratBaseNode;
    @BindView(R.id.quadrat_images_zw)
    TextView quadratImagesZw;

    /**
     * Built from mUrls, so grid positions and list indexes stay the same.
     */
    private netImageAdapter netImageAdapter;
    /**
     * Small-picture urls in grid order, shared by the adapter and the enlarge dialog.
     */
    private List<String> mUrls;

    public static NetQuadratBaseFragment newInstance() {
        return new NetQuadratBaseFragment();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the ViewPager adds the returned view itself.
        View v = inflater.inflate(R.layout.net_quadrat_base_fragment,container,false);
        ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bound views exist by now because onCreateView has already run, so initData can write
        // to them.
        initData();
    }

    private void initData() {
        // The cast requires NetQuadratInformationForm as host and throws ClassCastException under
        // any other activity.
        NetQuadrat netQuadrat = ((NetQuadratInformationForm)getActivity()).getNetQuadrat();

        netQuadratBaseName.setText(netQuadrat.getName());

        // Concatenating with "" turns the value into text, and a null object reference would show
        // as the word null.
        quadratBaseElevation.setText(""+netQuadrat.getElevation());
        quadratBaseLatitude.setText(""+netQuadrat.getLatitude());
        quadratBaseLongitude.setText(""+netQuadrat.getLongitude());

        quadratBaseSolarAltitude.setText(""+netQuadrat.getSolarAltitude());
        quadratBaseSolarAzimuth.setText(""+netQuadrat.getSolarAzimuth());

        // Reformats the server timestamp pattern yyyy-MM-dd'T'HH:mm:ss into a year/month/day
        // display with hours and minutes, which drops the seconds.
        String date = DateUtils.conversionDate(netQuadrat.getCreateTime(),"yyyy-MM-dd'T'HH:mm:ss","yyyy年MM月dd HH:mm");
        quadratBaseCreateTime.setText(date);
        // The three parts are joined with no separator, and any null part would appear as the text
        // null.
        quadratBaseAddress.setText(netQuadrat.getProvince()+netQuadrat.getCity()+netQuadrat.getDistrict());

        quadratBaseCloudCover.setText(""+netQuadrat.getCloudCover());
        quadratBaseGraze.setText(netQuadrat.getGraze());
        quadratBaseSize.setText(netQuadrat.getSize());

        quadratPlantVisualCoverage.setText(""+netQuadrat.getVisualCoverage());
        quadratPlantYelloGrass.setText(""+netQuadrat.getYellowGrass());
        quadratPlantFreshWeight.setText(""+netQuadrat.getFreshWeight());
        quadratPlantDryWeight.setText(""+netQuadrat.getDryWeight());

        quadratBaseNode.setText(netQuadrat.getNote());

        // Only entries whose bean and picture model are both non-null add a url, so three entries
        // where the second lacks a model yield two urls at positions 0 and 1.
        mUrls = new ArrayList<>();
        for (NetQuadrat.ImageUrlsBean imageUrlsBean:netQuadrat.getImageUrls()) {
            if (imageUrlsBean != null){
                NetQuadrat.ImageUrlsBean.PictureModelBeanX pictureModelBeanX = imageUrlsBean.getPictureModel();
                if (pictureModelBeanX != null){
                    mUrls.add(pictureModelBeanX.getPictureSmall());
                }
            }
        }
        netImageAdapter = new netImageAdapter(getContext(),mUrls);

        // The position passed back is the grid index, which equals the index in mUrls because the
        // adapter was built from that same list.
        netImageAdapter.setImageAdapterface(new netImageAdapter.ImageAdapterface() {
            @Override
            public void Onlarger(int position) {
                ImageDialog2 imageDialog2 = new ImageDialog2(mUrls,position);
                imageDialog2.show(getFragmentManager(),"");
            }
        });

        quadratImagesGrid.setAdapter(netImageAdapter);
        // With no usable picture, the grid is hidden and the quadratImagesZw text is shown in its
        // place.
        if (mUrls.size() == 0){
            quadratImagesGrid.setVisibility(View.GONE);
            quadratImagesZw.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty, so this page does not react when connectivity changes.
     */
    @Override
    public void Network() {

    }

    @Override
    public void noNetwork() {

    }

}
