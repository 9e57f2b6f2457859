/*
 * Shows one project's details: it loads the Project row by id through LitePal, fills a grid with
 * the shared user names (manager first) and fills a list with the project's samples and their
 * quadrat counts. initData rebuilds both adapters and re-attaches the row listener; it runs on
 * each onResume, on both network callbacks and after a sample is deleted. A row click opens
 * SimpleMain for that sample, and a long click offers deletion of the sample with its quadrat
 * rows. init runs in onCreateView, which comes before onResume, so project is loaded before
 * initData reads it.
 */
package com.alvatec.lanzhouandroid.ui.field.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.litepal.bean.Project;
import com.alvatec.lanzhouandroid.data.litepal.bean.Quadrat;
import com.alvatec.lanzhouandroid.data.litepal.bean.Quadrat_base;
import com.alvatec.lanzhouandroid.data.litepal.bean.Sample;
import com.alvatec.lanzhouandroid.ui.BaseFragment;
import com.alvatec.lanzhouandroid.ui.field.project.simple.SimpleAdapter;
import com.alvatec.lanzhouandroid.ui.field.project.simple.SimpleList;
import com.alvatec.lanzhouandroid.ui.field.project.simple.SimpleMain;
import com.alvatec.lanzhouandroid.ui.field.project.simple.SimpleMap;
import com.alvatec.lanzhouandroid.ui.field.project.utils.MapUtilActivty;
import com.alvatec.lanzhouandroid.ui.user.BottomListDialog;
import com.alvatec.lanzhouandroid.ui.user.BottomLister;
import com.alvatec.lanzhouandroid.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class Projectinformation extends BaseFragment {

    @BindView(R.id.project_infor_grid)
    GridView projectInforGrid;
    @BindView(R.id.simple_list_map)
    TextView simpleListMap;
    @BindView(R.id.simple_list)
    RecyclerView simpleList;
    /**
     * Set by the constructor and read again from the arguments in onCreate, so a fragment
     * recreated through the empty constructor still gets the id.
     */
    private int projectId;
    private Project project;
    private List<String> personnels;
    private PersonnelAdapter mAdapter;
    private SimpleAdapter mSumpleAdapter;
    private List<SimpleList> simpleLists;


    public Projectinformation() {
    }

    /**
     * The Bundle copy of the id is the one onCreate reads; the field assignment alone would not
     * survive recreation.
     */
    public Projectinformation(int projectId) {
        this.projectId = projectId;
        Bundle args = new Bundle();
        args.putInt("projectId", projectId);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments that hold projectId; if no arguments were set, getArguments() returns
        // null and this line throws.
        projectId = getArguments().getInt("projectId");
    }

    /**
     * 获取Projectinformation 实例
     */
    public static Projectinformation newInstance(int projectId) {
        Projectinformation fragment = new Projectinformation(projectId);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.project_information_fragment, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // initData reads project without a null check, so it depends on this lookup having run
        // first.
        project = LitePal.find(Project.class, projectId);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Must run after mSumpleAdapter is created; initData calls it each time it replaces the
     * adapter, because a listener set on an earlier adapter does not carry over.
     */
    private void initLister() {
        mSumpleAdapter.setOnItemClickListener(new SimpleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // pos indexes simpleLists, the same list object the adapter was built from, so
                // positions match the rows shown.
                SimpleList simpleList = simpleLists.get(pos);
                Intent intent = new Intent(getContext(), SimpleMain.class);
                intent.putExtra("simpleid", simpleList.getSimpleId());
                intent.putExtra("projectid", projectId);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v, int pos) {
                setBottomListDialog(pos);
            }
        });
    }

    /**
     * Deletes children before parents: for each Quadrat_base of the sample it removes the Quadrat
     * named by quadrat_id and then the base row, and finally the Sample; refreshData then rebuilds
     * the list so positions match the database again.
     */
    private void deleteSimple(int position) {
        SimpleList simpleList = simpleLists.get(position);
        // The id is joined to an empty string to give the String argument that LitePal's where
        // placeholder takes.
        List<Quadrat_base> quadrat_baselist = LitePal.where("sample_id = ?", "" + simpleList.getSimpleId()).find(Quadrat_base.class);
        for (Quadrat_base quadrat_base : quadrat_baselist) {
            LitePal.delete(Quadrat.class, quadrat_base.getQuadrat_id());
            LitePal.delete(Quadrat_base.class, quadrat_base.getId());
        }
        LitePal.delete(Sample.class, simpleList.getSimpleId());
        refreshData();
        ToastUtils.showShortToast("样地删除成功");
    }

    private void setBottomListDialog(int position) {
        List<String> items = new ArrayList<>();
        items.add("删除样地");
        // The dialog has a single entry, and the callback compares the chosen text with that same
        // literal, so both strings must change together.
        BottomListDialog.setDialog(getContext(), items, new BottomLister() {
            @Override
            public void onItemClick(String item) {
                if (item.equals("删除样地")) {
                    deleteSimple(position);
                }
            }
        }).show();
    }

    public void refreshData() {
        initData();
    }

    private void initData() {

        // With null or empty share names the grid is not touched and keeps any adapter set
        // earlier.
        if (project.getShareUserNames() != null && !project.getShareUserNames().equals("")) {
            String[] names = project.getShareUserNames().split(",");
            personnels = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                // The manager's name goes to index 0 and the others keep their order: "a,b,c" with
                // manager "b" gives [b, a, c].
                if (names[i].equals(project.getManager())) {
                    personnels.add(0, names[i]);
                } else {
                    personnels.add(names[i]);
                }
            }
            mAdapter = new PersonnelAdapter(getContext(), personnels);
            projectInforGrid.setAdapter(mAdapter);
        }


        simpleLists = new ArrayList<>();

        List<Sample> samples = LitePal.where("project_id = ?", "" + projectId).find(Sample.class);
        for (int i = 0; i < samples.size(); i++) {
            Sample sample = samples.get(i);
            // One extra query per sample; the list row shows its size followed by the unit suffix,
            // for example 3 bases give "3" plus the suffix.
            List<Quadrat_base> quadrat_baselist = LitePal.where("sample_id = ?", "" + sample.getId()).find(Quadrat_base.class);
            SimpleList simpleList = new SimpleList(sample.getName(), quadrat_baselist.size() + "样方", sample.getStatus(), sample.getId());
            simpleLists.add(simpleList);
        }

        mSumpleAdapter = new SimpleAdapter(simpleLists);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;    //禁止滑动
            }
        };
        simpleList.setLayoutManager(layoutManager);
        simpleList.setAdapter(mSumpleAdapter);
        initLister();
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Both network-state callbacks only reload from the local database, so what is shown is the
     * same whether or not a connection exists.
     */
    @Override
    public void noNetwork() {
        initData();
    }


    @Override
    public void Network() {
        initData();
    }


    /**
     * One view opens SimpleMap with this project's id; the other starts the map utility screen
     * through MapUtilActivty.launcher.
     */
    @OnClick({R.id.simple_list_map, R.id.simple_list_map_utils})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.simple_list_map:
                Intent intent = new Intent(getContext(), SimpleMap.class);
                intent.putExtra("projectid", projectId);
                startActivity(intent);

                break;
            case R.id.simple_list_map_utils:
                MapUtilActivty.launcher(getContext());
                break;
        }


    }
}
