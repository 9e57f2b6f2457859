/*
 * Fragment that lists the ShowOptions rows stored under a quadrat base record, shown through an
 * AddTemplateAdapter. It gets its Quadrat_base and Quadrat either from the constructor or, when
 * recreated, by reloading them by id from LitePal in onCreate. It then inflates its layout and
 * binds the list in onCreateView, and fills the list in onActivityCreated, after the view exists.
 * The network callbacks from BaseFragment do nothing here.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.quadrat;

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
import com.alvatec.lanzhouandroid.data.litepal.bean.Quadrat;
import com.alvatec.lanzhouandroid.data.litepal.bean.Quadrat_base;
import com.alvatec.lanzhouandroid.data.litepal.bean.ShowOptions;
import com.alvatec.lanzhouandroid.ui.BaseFragment;
import com.alvatec.lanzhouandroid.ui.field.project.AddTemplateAdapter;

import java.util.List;

import org.litepal.LitePal;

public class QuadratOther extends BaseFragment {
    @BindView(R.id.quadrat_other_list)
    ListView quadratOtherList;

    /**
     * Supplies the id that initData filters the ShowOptions rows by.
     */
    private Quadrat_base quadrat_base;
    private Quadrat quadrat;
    /**
     * Built anew on each initData call and holds the rows the list shows.
     */
    private AddTemplateAdapter addTemplateAdapter;

    public QuadratOther() {
    }

    /**
     * Both records are kept as passed in, and their ids in the arguments, so a fragment the system
     * recreates (through the empty constructor) finds them again in onCreate; initData reads only
     * quadrat_base.
     */
    public QuadratOther(Quadrat_base quadrat_base, Quadrat quadrat) {
        this.quadrat_base = quadrat_base;
        this.quadrat = quadrat;
        Bundle args = new Bundle();
        args.putInt("quadratBaseId", quadrat_base.getId());
        args.putInt("quadratId", quadrat.getId());
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fragment the system recreated, through the empty constructor, lacks the records.
        if (quadrat_base == null) {
            quadrat_base = LitePal.find(Quadrat_base.class, getArguments().getInt("quadratBaseId"));
            quadrat = LitePal.find(Quadrat.class, getArguments().getInt("quadratId"));
        }
    }
    /**
     * Same as calling the two-argument constructor, so both records must be non-null because their
     * ids are read at once.
     */
    public static QuadratOther newInstance(Quadrat_base quadrat_base, Quadrat quadrat) {
        QuadratOther f = new QuadratOther(quadrat_base, quadrat);
        return f;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quadrat_other_fragment, container,false);
        // Fills quadratOtherList from the inflated view; the field stays null until this runs, so
        // initData has to come after it.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        // Matches the quadratId column against the base record's id passed as a string; for
        // example, a base record with id 7 selects the rows whose quadratId is 7.
        List<ShowOptions> showOptionsList = LitePal.where("quadratId = ?", quadrat_base.getId()+"").find(ShowOptions.class);
        addTemplateAdapter = new AddTemplateAdapter(getContext(),showOptionsList);
        quadratOtherList.setAdapter(addTemplateAdapter);
    }

    /**
     * The BaseFragment hooks Network and noNetwork have no action on this screen.
     */
    @Override
    public void Network() {

    }

    @Override
    public void noNetwork() {

    }
}
