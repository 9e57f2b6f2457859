/*
 * Shows one sample inside a SimpleMain activity: its quadrats from LitePal in a QuadratAdapter
 * list, its location text, and buttons for the sample form, the map and the net-quadrat screen.
 * Every onResume runs initData, which queries the quadrats again, builds a new adapter, fills the
 * location and then calls initLister to hook the new adapter and SimpleMain's add-quadrat action.
 * A long press on a quadrat with base id 0 goes to the host's listener with the quadrat id and
 * row, and the host can later pass that row to refreshData to drop it. Both ids travel in the
 * fragment arguments so a recreated fragment gets them back.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.litepal.bean.Quadrat_base;
import com.alvatec.lanzhouandroid.data.litepal.bean.Sample;
import com.alvatec.lanzhouandroid.ui.BaseFragment;
import com.alvatec.lanzhouandroid.ui.field.project.simple.netquadrat.NetQuadratActivty;
import com.alvatec.lanzhouandroid.ui.field.project.simple.quadrat.QuadratAdapter;
import com.alvatec.lanzhouandroid.ui.field.project.simple.quadrat.QuadratInformationForm;
import com.alvatec.lanzhouandroid.util.ToastUtils;

import java.util.List;

import org.litepal.LitePal;

public class SimpleInformation extends BaseFragment {
    @BindView(R.id.sample_information_list)
    RecyclerView sampleInformationList;
    @BindView(R.id.sample_information_location_text)
    TextView sampleInformationLocationText;
    /**
     * Reset from getActivity() in onCreate, so the host activity must be a SimpleMain.
     */
    private SimpleMain simpleMain;
    private int sampleId;
    private List<Quadrat_base> quadrat_bases;
    private QuadratAdapter quadratAdapter;
    private int projectId;
    /**
     * Set by the host; it must be set before a long press reaches it.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void onItemLongClick(int id, int pos);
    }

    public static SimpleInformation newInstance(SimpleMain simpleMain, int sampleId, int projectId){
        return new SimpleInformation(simpleMain, sampleId, projectId);
    }

    public SimpleInformation() {
    }

    /**
     * The ids also go into the arguments, because a fragment the system recreates is built with
     * the no-argument constructor and only its arguments survive.
     */
    public SimpleInformation(SimpleMain simpleMain, int sampleId, int projectId) {
        this.simpleMain = simpleMain;
        this.sampleId=sampleId;
        this.projectId=projectId;
        Bundle args = new Bundle();
        args.putInt("sampleId", sampleId);
        args.putInt("projectId", projectId);
        setArguments(args);
    }

    /**
     * A fragment the system recreates gets its ids back from the arguments and its SimpleMain from
     * the activity it is attached to.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        simpleMain = (SimpleMain) getActivity();
        sampleId = getArguments().getInt("sampleId");
        projectId = getArguments().getInt("projectId");
    }

    /**
     * An add-quadrat dialog the system restores has lost its refresh callback, so it is set again.
     */
    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof AddQuadratDialog) {
            ((AddQuadratDialog) childFragment).setRefreshList(this::initData);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.sample_information_fragement, container, false);
        ButterKnife.bind(this,inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void refreshData(int pos){
        // pos must be an index into the list from the latest initData. For example, with three
        // quadrats refreshData(1) leaves the former rows 0 and 2, now at positions 0 and 1, and
        // every row is redrawn.
        quadrat_bases.remove(pos);
        quadratAdapter.notifyDataSetChanged();
    }

    private void initLister(){
        quadratAdapter.setOnItemClickListener(new QuadratAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // A row with a nonzero base id only shows a toast. A row with base id 0 opens
                // QuadratInformationForm, passing the quadrat's database id under "id".
                if(quadrat_bases.get(postion).getBase_id()!=0){
                    ToastUtils.showShortToast("不允许修改平台样方");
                    return;
                }
                Intent intent=new Intent(getActivity(),QuadratInformationForm.class);
                intent.putExtra("id",quadrat_bases.get(postion).getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int pos) {
                Quadrat_base quadrat_base = quadrat_bases.get(pos);
                // Long presses follow the same rule: a nonzero base id stops at a toast and never
                // reaches the host listener.
                if(quadrat_base.getBase_id()!=0){
                    ToastUtils.showShortToast("不允许上传平台样方");
                    return;
                }
                onItemClickListener.onItemLongClick(quadrat_base.getId(),pos);
            }
        });

        // Each initData replaces SimpleMain's add-quadrat callback, so the add action uses this
        // fragment's current sample and project ids.
        simpleMain.setAdd_quadrat(new SimpleMain.add_quadrat() {
            @Override
            public void onAdd_quadrat() {
                AddQuadratDialog addQuadratDialog = AddQuadratDialog.newInstance(sampleId, projectId);
                // After the dialog adds a quadrat, initData reloads the list. onAttachFragment
                // sets the same callback again on a dialog that the system restores.
                addQuadratDialog.setRefreshList(new AddQuadratDialog.refreshList() {
                    @Override
                    public void onRefresh() {
                        initData();
                    }
                });
                // The dialog is shown through the child fragment manager, so a restored dialog
                // passes through this fragment's onAttachFragment.
                addQuadratDialog.show(getChildFragmentManager(),"");
            }
        });
    }

    private void initData(){
        // Loads every quadrat whose sample_id column equals this sample's id, passed as a string
        // argument; no matches give an empty list and an empty RecyclerView.
        quadrat_bases = LitePal.where("sample_id = ?", sampleId+"").find(Quadrat_base.class);
        quadratAdapter=new QuadratAdapter(quadrat_bases);
        // Vertical scrolling is switched off, so this list does not handle vertical scroll
        // gestures itself.
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        sampleInformationList.setLayoutManager(layoutManager);
        sampleInformationList.setAdapter(quadratAdapter);
        Sample sample = LitePal.find(Sample.class, sampleId);
        // The location is written only when the province is non-empty; otherwise the text keeps
        // what it already shows. Province "A", city "B" and district "C" give "A,B,C".
        if(sample.getProvince()!=null&&!sample.getProvince().isEmpty()) {
            String mLocation = sample.getProvince() + "," + sample.getCity() + "," + sample.getDistrict();
            sampleInformationLocationText.setText(mLocation);
        }
        // This must run after the new adapter is created, because it sets the listener on that
        // adapter.
        initLister();
    }

    @OnClick({R.id.sample_information_from, R.id.sample_information_location, R.id.sample_information_netquadrat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sample_information_from:
                // The form gets the local id under "sampleId", while the map below gets it under
                // "sample_id".
                Intent intent=new Intent(getActivity(),SimpleInformationform.class);
                intent.putExtra("sampleId",sampleId);
                startActivity(intent);
                break;
            case R.id.sample_information_location:
                Intent mapIntent=new Intent(getActivity(),SimpleMap.class);
                mapIntent.putExtra("sample_id",sampleId);
                startActivity(mapIntent);
                break;
            case R.id.sample_information_netquadrat:
                // The net-quadrat screen gets the Sample's own sample_id field, not the local
                // database id that the other two screens receive.
                Sample sample = LitePal.find(Sample.class, sampleId);
                NetQuadratActivty.launcher(getContext(),sample.getSample_id());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume brings in changes made in the screens this fragment opens.
        initData();
    }

    @Override
    public void Network() {

    }

    @Override
    public void noNetwork() {

    }
}
