/*
 * Shows, in a ListView, the option rows stored for one sample. The sample id travels in the
 * argument bundle so it survives recreation, and onCreate reads it back. initData runs in
 * onActivityCreated, after onCreateView has bound the list. If the sample has no ShowOptions rows
 * yet, initData copies the project's template rows under the sample id before loading them.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.from;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.litepal.bean.Sample;
import com.alvatec.lanzhouandroid.data.litepal.bean.ShowOptions;
import com.alvatec.lanzhouandroid.ui.BaseFragment;
import com.alvatec.lanzhouandroid.ui.field.project.AddTemplateAdapter;

import java.util.List;

import org.litepal.LitePal;

public class SampleOther extends BaseFragment {

    @BindView(R.id.sample_other_list)
    ListView sampleOtherList;
    /**
     * Set both by the id constructor and from the arguments in onCreate. The argument value is the
     * one in effect after the system recreates the fragment through the empty constructor.
     */
    private int sampleId;
    private AddTemplateAdapter addTemplateAdapter;

    public SampleOther() {
    }

    /**
     * Storing the id in the arguments is what lets it survive recreation; the field alone would be
     * lost.
     */
    public SampleOther(int sampleId) {
        this.sampleId = sampleId;
        Bundle args = new Bundle();
        args.putInt("sampleId", sampleId);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sampleId = getArguments().getInt("sampleId");
    }

    public static SampleOther newInstance(int sid) {
        return new SampleOther(sid);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.sample_other_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {

        // The id is turned into a string to fill the query placeholder.
        List<ShowOptions> showOptions = LitePal.where("sampleId = ?", "" + sampleId).find(ShowOptions.class);
        // An empty result means this sample has no rows of its own yet. The copy runs so that
        // later visits find rows and skip it.
        if (showOptions.size() == 0) {
            Sample sample = LitePal.find(Sample.class, sampleId);
            // Template rows are the ones whose projectSampleId equals the sample's project id. For
            // example, for sample 7 in project 3, every row with projectSampleId 3 is copied and
            // saved with sampleId 7.
            List<ShowOptions> projectShows = LitePal.where("projectSampleId = ?", "" + sample.getProject_id()).find(ShowOptions.class);
            for (ShowOptions projectShow : projectShows) {
                ShowOptions showOption = new ShowOptions();
                showOption.seteName(projectShow.geteName());
                showOption.setcName(projectShow.getcName());
                showOption.setSampleId(sample.getId());
                showOption.setType(projectShow.getType());
                showOption.setNote(projectShow.getNote());
                showOption.setInfo(projectShow.getInfo());
                // Each save inserts a new row. Only the names, type, note and info are carried
                // over from the template.
                showOption.save();
            }
            // Querying again returns the saved copies, so the adapter gets rows read back from
            // storage.
            showOptions = LitePal.where("sampleId = ?", "" + sampleId).find(ShowOptions.class);
        }

        // getContext is available here because onActivityCreated runs while the fragment is
        // attached.
        addTemplateAdapter = new AddTemplateAdapter(getContext(), showOptions);
        sampleOtherList.setAdapter(addTemplateAdapter);

    }


    @Override
    public void Network() {

    }

    @Override
    public void noNetwork() {

    }
}
