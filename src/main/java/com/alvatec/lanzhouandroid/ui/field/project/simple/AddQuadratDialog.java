/*
 * Collects a quadrat name and saves it under one sample and project in the LitePal database. The
 * OK button or the keyboard's done action starts the save, and both end in AddQuadrat. AddQuadrat
 * trims the name and rejects it if it is empty or matches, ignoring case, any Quadrat_base already
 * stored for the sample. Otherwise it saves a Quadrat, then a Quadrat_base that points at it, then
 * copies of the project's ShowOptions rows that point at the new Quadrat_base. It then calls the
 * callback given to setRefreshList and dismisses the dialog.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.litepal.bean.Project;
import com.alvatec.lanzhouandroid.data.litepal.bean.Quadrat;
import com.alvatec.lanzhouandroid.data.litepal.bean.Quadrat_base;
import com.alvatec.lanzhouandroid.data.litepal.bean.Sample;
import com.alvatec.lanzhouandroid.data.litepal.bean.ShowOptions;
import com.alvatec.lanzhouandroid.util.DateUtils;
import com.alvatec.lanzhouandroid.util.ToastUtils;

import java.util.List;

import org.litepal.LitePal;

public class AddQuadratDialog extends DialogFragment {
    /**
     * Filled by ButterKnife in onCreateView; it is used by the editor listener and by AddQuadrat.
     */
    @BindView(R.id.add_quadrat_dialog_name)
    EditText addQuadratDialogName;

    /**
     * Row id of the Sample: it is stored as sample_id on new rows and used to load the Sample
     * itself.
     */
    private int simpleDataId;
    /**
     * Used both to load the Project and as the projectQuadratId filter when picking the
     * ShowOptions rows to copy.
     */
    private int projectId;
    /**
     * Called after every successful save, before dismiss; it has no null check, so the host sets
     * it through setRefreshList before the user can confirm.
     */
    private refreshList refreshList;


    /**
     * Both ids are also kept in the arguments bundle, so a dialog the system recreates (through the
     * empty constructor) reads them back in onCreate.
     */
    public static AddQuadratDialog newInstance(int simpleDataId, int projectId) {
        AddQuadratDialog addQuadratDialog = new AddQuadratDialog(simpleDataId,projectId);
        return addQuadratDialog;
    }

    /**
     * Used when the system recreates the dialog; the ids then come only from the arguments read in
     * onCreate.
     */
    public AddQuadratDialog() {
    }

    public AddQuadratDialog(int simpleDataId, int projectId) {
        this.simpleDataId = simpleDataId;
        this.projectId = projectId;
        Bundle args = new Bundle();
        args.putInt("simpleDataId", simpleDataId);
        args.putInt("projectId", projectId);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys must match the ones written by the two-argument constructor; a missing key reads as
        // 0.
        simpleDataId = getArguments().getInt("simpleDataId");
        projectId = getArguments().getInt("projectId");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.add_quadrat_dialog, container, false);
        // Binding must happen before onActivityCreated, because initLister touches
        // addQuadratDialogName.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound EditText exists when the listener is attached.
        initLister();
    }

    private void initLister() {
        //软件盘完成按钮监听
        addQuadratDialogName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action saves; returning false still lets the editor run its
                // default handling, such as hiding the keyboard.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        AddQuadrat();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Returns true only when every row is saved; both callers ignore the result, and the dialog
     * stays open after a rejection.
     */
    private boolean AddQuadrat() {

        // Trimming makes "  Q1 " become "Q1", and a name of spaces only counts as empty.
        String name = addQuadratDialogName.getText().toString().trim();
        if (name.equals("")) {
            ToastUtils.showShortToast("样方名称不能为空");
            return false;
        }

        // The duplicate check covers only quadrats of this sample, so an existing "Q1" blocks "q1"
        // here but not in another sample.
        List<Quadrat_base> QuadratBases = LitePal.where("sample_id = ?", simpleDataId + "").find(Quadrat_base.class);
        for (Quadrat_base qb : QuadratBases) {
            if (qb.getName().equalsIgnoreCase(name)) {
                ToastUtils.showShortToast("存在同名样地");
                return false;
            }
        }
        // The sample supplies the wSample id, the quadrat model id and the province, city and
        // district copied below.
        Sample sample = LitePal.find(Sample.class, simpleDataId);

        Quadrat quadrat = new Quadrat();
        quadrat.setName(name);
        quadrat.setSample_id(simpleDataId);
        quadrat.setwSample_id(sample.getSample_id());
        // Saved first so that quadrat.getId() holds the generated id that Quadrat_base links to.
        quadrat.save();

        Quadrat_base quadratBase = new Quadrat_base();
        Project project = LitePal.find(Project.class, projectId);
        quadratBase.setName(name);
        quadratBase.setCreate_time(DateUtils.currentTime("yyyy-MM-dd'T'HH:mm:ss"));
        quadratBase.setSample_id(simpleDataId);
        quadratBase.setQuadrat_id(quadrat.getId());
        quadratBase.setwSample_id(sample.getSample_id());
        quadratBase.setModelId(sample.getQuadratModelId());
        quadratBase.setCity(sample.getCity());
        quadratBase.setProvince(sample.getProvince());
        quadratBase.setDistrict(sample.getDistrict());
        // Without a matching project the plant flag keeps its default value.
        if (project != null) {
            quadratBase.setPlantFlag(project.getPlantFlag());
        }
        // This save gives quadratBase its id, which each copied ShowOptions row needs.
        quadratBase.save();

        //获取需要展示的指标
        List<ShowOptions> oldOpt = LitePal.where("projectQuadratId = ?", projectId + "").find(ShowOptions.class);
        // Each project-level row acts as a template: the new row keeps its names, type, note, info
        // and limits but is tied to the new quadrat. No rows means nothing is copied.
        for (int i = 0; i < oldOpt.size(); i++) {
            ShowOptions showOptions = oldOpt.get(i);
            ShowOptions op = new ShowOptions();
            op.seteName(showOptions.geteName());
            op.setcName(showOptions.getcName());
            op.setQuadratId(quadratBase.getId());
            op.setType(showOptions.getType());
            op.setNote(showOptions.getNote());
            op.setInfo(showOptions.getInfo());
            op.setMax(showOptions.getMax());
            op.setMin(showOptions.getMin());
            op.save();
        }
        refreshList.onRefresh();
        dismiss();
        return true;
    }

    public void setRefreshList(AddQuadratDialog.refreshList refreshList) {
        this.refreshList = refreshList;
    }


    /**
     * Both buttons share one handler, which branches on the view id; close dismisses without
     * saving.
     */
    @OnClick({R.id.add_quadrat_dialog_closs, R.id.add_quadrat_dialog_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_quadrat_dialog_closs:
                dismiss();
                break;
            case R.id.add_quadrat_dialog_ok:
                AddQuadrat();
                break;
        }
    }

    /**
     * Lets the host reload its quadrat list once a new quadrat exists.
     */
    public interface refreshList {
        void onRefresh();
    }
}
