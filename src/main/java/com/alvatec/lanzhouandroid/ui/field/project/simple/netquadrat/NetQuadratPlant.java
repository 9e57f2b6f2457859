/*
 * Shows one plant quadrat record taken from the host activity: coverage photos and percentages,
 * three grids of per-sample measurements with their averages, a species table and two counts.
 * onCreateView inflates the layout and binds the annotated views. onActivityCreated then calls
 * initData to fill them and initLister to wire the two coverage photos. Measurement strings are
 * split into lists by getStringList, shown through NetInputAdapter and averaged by getAverage,
 * while species rows go through NetSpeciesAdapter. mUrls is filled in initData and read by the
 * photo click handlers, in the same order as the two images.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.netquadrat;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.NetCoverage;
import com.alvatec.lanzhouandroid.ui.BaseFragment;
import com.alvatec.lanzhouandroid.ui.ImageDialog2;
import com.alvatec.lanzhouandroid.widget.AutoFixedHeightGridView;
import com.alvatec.lanzhouandroid.widget.MyListView;
import com.alvatec.lanzhouandroid.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.NetQuadrat;

public class NetQuadratPlant extends BaseFragment {

    @BindView(R.id.quadrat_plant_coverage_image1)
    RoundImageView quadratPlantCoverageImage1;
    @BindView(R.id.quadrat_plant_coverage_image2)
    RoundImageView quadratPlantCoverageImage2;
    @BindView(R.id.quadrat_plant_coverage_value)
    TextView quadratPlantCoverageValue;
    @BindView(R.id.quadrat_plant_coverage_mvalue)
    TextView quadratPlantCoverageMvalue;
    @BindView(R.id.quadrat_plant_leaf_area)
    AutoFixedHeightGridView quadratPlantLeafArea;
    @BindView(R.id.quadrat_plant_leaf_area_average)
    TextView quadratPlantLeafAreaAverage;
    @BindView(R.id.quadrat_plant_grass_high)
    AutoFixedHeightGridView quadratPlantGrassHigh;
    @BindView(R.id.quadrat_plant_grass_high_average)
    TextView quadratPlantGrassHighAverage;
    @BindView(R.id.quadrat_plant_chlorophyll)
    AutoFixedHeightGridView quadratPlantChlorophyll;
    @BindView(R.id.quadrat_plant_chlorophyll_average)
    TextView quadratPlantChlorophyllAverage;
    @BindView(R.id.quadrat_plant_list)
    MyListView quadratPlantList;
    @BindView(R.id.quadrat_plant_classify)
    TextView quadratPlantClassify;
    @BindView(R.id.quadrat_plant_species)
    TextView quadratPlantSpecies;
    @BindView(R.id.quadrat_plant_coverage_layout)
    LinearLayout quadratPlantCoverageLayout;

    /**
     * Small picture URLs of the coverage record: index 0 comes from the picture model and index 1
     * from the visualize model, matching the two image views. It stays null until initData finds
     * coverage JSON.
     */
    private List<String> mUrls;

    /**
     * Takes no arguments; all data is read from the host activity when the views are filled.
     */
    public static NetQuadratPlant newInstance() {
        NetQuadratPlant fragment = new NetQuadratPlant();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.net_quadrat_plant_fragment, container, false);
        // Binds the @BindView fields to views in the inflated layout; this must happen here,
        // before onActivityCreated fills them.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs first so that mUrls exists before the click handlers that read it are set;
        // both need the views bound in onCreateView.
        initData();
        initLister();
    }

    private void initLister() {
        quadratPlantCoverageImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 is the picture-model photo in mUrls, matching the first image view.
                ImageDialog2 imageDialog = new ImageDialog2(mUrls, 0);
                imageDialog.show(getFragmentManager(), "");
            }
        });
        quadratPlantCoverageImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 1 is the visualize-model photo, which initData adds second.
                ImageDialog2 imageDialog = new ImageDialog2(mUrls, 1);
                imageDialog.show(getFragmentManager(), "");
            }
        });
    }


    /**
     * Both connectivity callbacks are left empty, so this fragment does not react to either.
     */
    @Override
    public void noNetwork() { }

    @Override
    public void Network() { }

    private void initData() {
        // The host activity must be a NetQuadratInformationForm, or this cast throws
        // ClassCastException.
        NetQuadrat mQuadrat = ((NetQuadratInformationForm) getActivity()).getNetQuadrat();
        String coverage = mQuadrat.getCoverage();

        // The coverage block is made visible only when the coverage JSON is neither null nor
        // empty.
        if (coverage != null && !coverage.equals("")) {
            Gson gson = new Gson();
            mUrls = new ArrayList<>();
            NetCoverage mCoverage = gson.fromJson(coverage, NetCoverage.class);
            quadratPlantCoverageLayout.setVisibility(View.VISIBLE);
            NetCoverage.PictureModelBean pictureModel = mCoverage.getPictureModel();
            NetCoverage.VisualizeModelBean visualizeModel = mCoverage.getVisualizeModel();
            ImageLoader.getInstance().displayImage(pictureModel.getPictureSmall(), quadratPlantCoverageImage1);
            ImageLoader.getInstance().displayImage(visualizeModel.getPictureSmall(), quadratPlantCoverageImage2);
            mUrls.add(pictureModel.getPictureSmall());
            mUrls.add(visualizeModel.getPictureSmall());

            // Stored values are fractions shown as percentages with two decimals, so 0.4567
            // becomes "45.67"; the modified value below is shown the same way.
            quadratPlantCoverageValue.setText(
                    String.format("%.2f", mCoverage.getNumber()*100.0));
            quadratPlantCoverageMvalue.setText(
                    String.format("%.2f", mCoverage.getModify()*100.0));
        }

        // Each grid gets its parsed list and average, and is hidden when the list is empty.
        // getStringList returns an empty list only for null input, so a grid is hidden only when
        // its JSON string is null.
        List<String> strings = getStringList(mQuadrat.getHeightJson());
        NetInputAdapter mApter = new NetInputAdapter(getContext(), strings);
        quadratPlantGrassHigh.setAdapter(mApter);
        quadratPlantGrassHighAverage.setText(getAverage(strings));
        if (strings.size() == 0)
            quadratPlantGrassHigh.setVisibility(View.GONE);

        List<String> strings2 = getStringList(mQuadrat.getChlorophyllJson());
        NetInputAdapter mApter2 = new NetInputAdapter(getContext(), strings2);
        quadratPlantChlorophyll.setAdapter(mApter2);
        quadratPlantChlorophyllAverage.setText(getAverage(strings2));
        if (strings2.size() == 0)
            quadratPlantChlorophyll.setVisibility(View.GONE);

        List<String> strings3 = getStringList(mQuadrat.getLaiJson());
        NetInputAdapter mApter3 = new NetInputAdapter(getContext(), strings3);
        quadratPlantLeafArea.setAdapter(mApter3);
        quadratPlantLeafAreaAverage.setText(getAverage(strings3));
        if (strings3.size() == 0)
            quadratPlantLeafArea.setVisibility(View.GONE);

        // Species rows come straight from the record's frequency models, and the list is hidden
        // when there are none.
        List<NetQuadrat.FrequencyModelsBean> list = mQuadrat.getFrequencyModels();
        NetSpeciesAdapter mApter4 = new NetSpeciesAdapter(getContext(), list);
        quadratPlantList.setAdapter(mApter4);
        if (list.size() == 0)
            quadratPlantList.setVisibility(View.GONE);

        // Appending an empty string turns each count into text before it is passed to setText.
        quadratPlantClassify.setText(mQuadrat.getClassifyNumber() + "");
        quadratPlantSpecies.setText(mQuadrat.getPlantNumber() + "");
    }

    /**
     * Averages the non-null numeric entries to two decimals, so ["2","4","6"] gives "4.00". Quotes
     * around an entry are ignored and entries that are not numbers are skipped and logged. Returns
     * "0" when nothing was summed or the sum is zero.
     */
    private String getAverage(List<String> strings) {
        double sum = 0;
        int count = 0;
        for (String string : strings    ) {
            if(string!= null) {
                try {
                    sum += Double.parseDouble(string.replace("\"", ""));
                    count++;
                } catch (NumberFormatException e) {
                    Log.w("NetQuadratPlant", "Skipping non-numeric entry: " + string, e);
                }
            }
        }
        if (sum == 0 || count == 0) return "0";
        else {
            return String.format("%.2f", sum / count);
        }
    }

    /**
     * Turns an array-like string into raw entries by deleting every [, ] and backslash and
     * splitting on commas. Quotes stay in for getAverage to strip, so [\"2\",\"4\"] gives the
     * entries "2" and "4" with their quotes. A null input gives an empty list. Any other input,
     * even an empty string, gives at least one entry, because split always returns one element.
     */
    private List<String> getStringList(String heightJson) {
        List<String> result = new ArrayList<>();
        if (heightJson == null) return result;
        String s = heightJson.replace("[", "");
        s = s.replace("]", "").replace("\\", "");
        String[] parts = s.split(",");
        for (String part : parts) {
            result.add(part);
        }
        return result;
    }
}
