/*
 * Shows one sample plot of a project, hosts the SimpleInformation fragment that lists its
 * quadrats, and uploads the plot and its quadrats to the server. A plot upload first sends any
 * plot photos that have no server path, and the last photo callback to finish calls
 * uploadQuestionnaire; a name clash there opens coverDialog, which can resend with a merge id. If
 * the upload dialog's checkbox was ticked, batchUploadSampleData then uploads the quadrats: their
 * photos go first through uploadFile, then setOfflineData builds Offline objects from LitePal rows
 * and batchUploadOffline posts them, with UpLoadDataDialog choosing which clashing quadrats to
 * merge. The callbacks share the fields sample, isChecked, listOfflines, listOfflines2 and
 * progressDialog. endUpload resets the button text and the progress dialog at the end of each
 * path, on success or failure.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.UpLoadData;
import com.alvatec.lanzhouandroid.data.litepal.bean.Classify_log;
import com.alvatec.lanzhouandroid.data.litepal.bean.CoverageL;
import com.alvatec.lanzhouandroid.data.litepal.bean.Frequency;
import com.alvatec.lanzhouandroid.data.litepal.bean.Grass_Classify;
import com.alvatec.lanzhouandroid.data.litepal.bean.Project;
import com.alvatec.lanzhouandroid.data.litepal.bean.Quadrat;
import com.alvatec.lanzhouandroid.data.litepal.bean.Quadrat_base;
import com.alvatec.lanzhouandroid.data.litepal.bean.Resoure;
import com.alvatec.lanzhouandroid.data.litepal.bean.Sample;
import com.alvatec.lanzhouandroid.data.litepal.bean.ShowOptions;
import com.alvatec.lanzhouandroid.ui.BaseActivity;
import com.alvatec.lanzhouandroid.ui.BaseDialog;
import com.alvatec.lanzhouandroid.ui.field.UpLoadDataDialog;
import com.alvatec.lanzhouandroid.ui.user.BottomListDialog;
import com.alvatec.lanzhouandroid.ui.user.BottomLister;
import com.alvatec.lanzhouandroid.util.DateUtils;
import com.alvatec.lanzhouandroid.util.NetWorkErrorUtils;
import com.alvatec.lanzhouandroid.util.ToastUtils;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zenvavik.bean.FrequencyList;
import zenvavik.bean.ProjectFile;
import zenvavik.bean.SampleSyn;
import zenvavik.bean.litepal.Multi_record;
import zenvavik.bean.post.Offline;
import zenvavik.bean.post.OfflineSample;
import zenvavik.service.Services;

import org.litepal.LitePal;

//样方调查首页
public class SimpleMain extends BaseActivity {

    /**
     * Set as the transition name of the plot-name view in onCreate, so a shared-element transition
     * from the launching screen can target that view.
     */
    public static final String SIMPLE_MAIN_NAME = "ratingBar";
    @BindView(R.id.sample_main_progress)
    TextView sampleMainProgress;
    @BindView(R.id.sample_main_progress_bar)
    ProgressBar sampleMainProgressBar;
    @BindView(R.id.sample_main_name)
    TextView sampleMainName;
    @BindView(R.id.sample_main_description)
    TextView sampleMainDescription;
    @BindView(R.id.project_sample_data_upload)
    LinearLayout projectSampleDataUpload;
    @BindView(R.id.project_sample_tab_layout)
    LinearLayout projectSampleTabLayout;
    @BindView(R.id.sample_add_quadrat)
    LinearLayout sampleAddQuadrat;
    @BindView(R.id.project_sample_data_upload_text)
    TextView projectSampleDataUploadText;

    /**
     * Starts as an empty placeholder so switchFragment always has a fragment to hide; afterwards
     * it holds the fragment last shown in R.id.project_sample_frag.
     */
    private Fragment currentFragment = new Fragment();
    private SimpleInformation simpleInformation;
    /**
     * Local LitePal row id of the plot, read from the "simpleid" extra; 0 when the extra is
     * missing.
     */
    private int simpleId;
    /**
     * Reloaded in onResume and uploadQuestionnaire so later steps see the server sample_id that a
     * successful plot upload stores.
     */
    private Sample sample = null;
    private int projectId;
    /**
     * Called by the add-quadrat button in onViewClicked, so setAdd_quadrat must have been called
     * before that button is tapped.
     */
    private add_quadrat add_quadrat;
    /**
     * Only created for a single-quadrat upload started from the long-press menu; a plot upload
     * started from the button leaves it null or reuses an old instance, which is why endUpload
     * checks it.
     */
    private ProgressDialog progressDialog;//加载进度条


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_sample_area);
        // Binding must come before init, because init and initData write to the bound views.
        ButterKnife.bind(this);
        init();
        ViewCompat.setTransitionName(sampleMainName, SIMPLE_MAIN_NAME);

    }

    //列表长按点击事件
    private void setBottomListDialog(int id, int position) {
        // onItemClick branches on the chosen label text, so these strings must match the one
        // compared below.
        List<String> strings = new ArrayList<>();
        strings.add("上传样方");
        strings.add("删除样方");
        BottomListDialog.setDialog(this, strings, new BottomLister() {
            @Override
            public void onItemClick(String name) {
                // Any label other than the upload label falls through to deletion.
                if (name.equals("上传样方")) {
                    projectSampleDataUploadText.setText("数据上传中..");
                    // Clears the cached server image paths on every Frequency and Quadrat row, so
                    // the paths are rebuilt from current Resoure rows during this upload.
                    emptyData();
                    initProgressDialog();
                    // A real Quadrat_base id, never -1, so batchUploadSampleData uploads just this
                    // quadrat.
                    batchUploadSampleData(id);
                } else {
                    //删除样方
                    deleteQuadrat(id, position);
                }
            }
        }).show();
    }

    //进度条初始化
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("数据上传中....");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    //删除样方
    private void deleteQuadrat(int id, int position) {
        // The linked Quadrat row is deleted first, because its id is read from the Quadrat_base
        // row, which is gone after the next line.
        LitePal.delete(Quadrat.class,LitePal.find(Quadrat_base.class,id).getQuadrat_id());//联动删除
        LitePal.delete(Quadrat_base.class, id);
        ToastUtils.showShortToast("样方删除成功");
        // Tells the list fragment to drop the item at this adapter position.
        simpleInformation.refreshData(position);
    }

    private void init() {
        simpleId = getIntent().getIntExtra("simpleid", 0);
        projectId = getIntent().getIntExtra("projectid", 0);
        // The extras must name existing rows: sample and the project found below are used without
        // null checks.
        sample = LitePal.find(Sample.class, simpleId);
        // A recreated activity reuses the fragment the system restored instead of adding a second one.
        simpleInformation = (SimpleInformation) getSupportFragmentManager().findFragmentByTag(SimpleInformation.class.getName());
        if (simpleInformation == null) {
            simpleInformation = SimpleInformation.newInstance(this, simpleId, projectId);
        }
        // Long-pressing a quadrat item passes its Quadrat_base id and list position to the
        // upload/delete menu.
        simpleInformation.setOnItemClickListener(new SimpleInformation.OnItemClickListener() {
            @Override
            public void onItemLongClick(int id, int position) {
                setBottomListDialog(id, position);
            }
        });
        // On a fresh start switchFragment adds the fragment under its class name, which is the tag
        // looked up above.
        switchFragment(simpleInformation)
                .commit();
        //上传完毕后隐藏按钮
        Project project = LitePal.find(Project.class, projectId);
        // For a project whose status is 4, the add-quadrat and upload controls are removed, so no
        // new data can be added or sent from here.
        if (project.getStatus() == 4) {
            sampleAddQuadrat.setVisibility(View.GONE);
            projectSampleDataUpload.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so changes made on other screens are shown.
        sample = LitePal.find(Sample.class, simpleId);
        initData();
    }

    private void initData() {
        // A note longer than 20 characters shows only its first 20; a 25-character note loses its
        // last 5. A null note leaves the description view untouched.
        sampleMainName.setText(sample.getName());
        String str = sample.getNote();
        if (str != null) {
            if (str.length() > 20) {
                sampleMainDescription.setText(str.substring(0, 20));
            } else {
                sampleMainDescription.setText(str);
            }
        }
    }

    /**
     * Holds the upload dialog's checkbox value; read after the plot upload succeeds, or after a
     * duplicate plot is declined in coverDialog, to decide whether the quadrats are uploaded next.
     */
    private boolean isChecked = false;//判断是否需要上传样方
    private int mBaseSize = 0;

    /**
     * 切换fragment
     *
     * @param target
     * @return
     */
    private FragmentTransaction switchFragment(Fragment target) {

        // The transaction is returned uncommitted; the caller must call commit.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment not yet added is added with its class name as tag; an already added one is
        // only shown. In both cases the current fragment is hidden first.
        if (!target.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.project_sample_frag, target, target.getClass().getName());
        } else {
            transaction
                    .hide(currentFragment)
                    .show(target);
        }
        // Remembered so the next switch hides this fragment.
        currentFragment = target;
        return transaction;
    }

    public void setAdd_quadrat(com.alvatec.lanzhouandroid.ui.field.project.simple.SimpleMain.add_quadrat add_quadrat) {
        this.add_quadrat = add_quadrat;
    }

    /**
     * Single callback for the add-quadrat button; another component registers it through
     * setAdd_quadrat.
     */
    public interface add_quadrat {
        void onAdd_quadrat();
    }

    @OnClick({R.id.sample_add_quadrat, R.id.project_sample_data_upload, R.id.sample_closs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sample_add_quadrat:
                add_quadrat.onAdd_quadrat();
                break;
            case R.id.project_sample_data_upload:
                // The boolean passed to onBaseOk is the checkbox state and is kept in isChecked.
                BaseDialog baseDialog = new BaseDialog("样地上传提示", "勾选后该样地下的样方数据将会被一起上传", true);
                baseDialog.setOnBaseClick(new BaseDialog.OnBaseClick() {
                    @Override
                    public void onBaseOk(boolean isChecked_) {
                        projectSampleDataUploadText.setText("数据上传中..");
                        // Starts the chain: plot photos, then plot data, then quadrats if the box
                        // was ticked.
                        uploadBaseSampleImage();
                        isChecked = isChecked_;
                    }
                });
                baseDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.sample_closs:
                // The close control just finishes the activity; callbacks of uploads already
                // started are not cancelled here.
                finish();
                break;
        }
    }

    //上传样方的图片
    private void uploadFile(List<Quadrat_base> quadrat_bases, Resoure resoure, String quadratIds) {
        //上传照片
        Map<String, RequestBody> params = new HashMap<>();
        // Each call uploads one photo; batchUploadSampleData starts one call per pending photo,
        // all running at the same time.
        File file = new File(resoure.getPath());  //上传照片
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        // The map key embeds the file name so the multipart part header carries the part name file
        // and the photo's own file name.
        params.put(String.format("%s\";filename=\"%s", "file", file.getName()), requestBody);
        Services.fileService.uploadFile(params).enqueue(new ListenerCallback<Response<List<ProjectFile>>>() {
            @Override
            public void onResponse(Response<List<ProjectFile>> response) {
                // The id of the first returned file is stored as wpath, which marks this photo as
                // uploaded.
                ProjectFile projectFile = response.getPayload().get(0);
                resoure.setWpath(projectFile.getId());
                resoure.update(resoure.getId());
                //检查是否全部图片都上传成功
                List<Resoure> resoures = LitePal.where("quadrat_id in (" + quadratIds + ") and wpath is NULL").find(Resoure.class);
                if (resoures.size() == 0) {//上传成功
                    setOfflineData(quadrat_bases);
                }
            }

            @Override
            public void onErrorResponse(InvocationError invocationError) {
                // On failure the upload stops here; photos that already succeeded keep their
                // wpath, so a later upload skips them.
                endUpload();
                NetWorkErrorUtils.showToastOfNormalError(invocationError);
                Log.i("simple_load_tag1", invocationError.getMessage());
            }
        });
    }

    //添加offline.quadrat.json数据
    private zenvavik.bean.litepal.Quadrat offlineDataQuadrat(Quadrat_base quadrat_base, Quadrat quadrat, Project project) {
        // image_ids is a comma list of local Resoure ids; each is replaced by that photo's server
        // wpath, and the results are joined with commas in the same order, so ids 4 and 9 become
        // wpath(4) followed by wpath(9).
        if (quadrat_base.getImage_ids() != null) {//图片
            StringBuilder wpath = new StringBuilder();
            String[] imageIds = quadrat_base.getImage_ids().split(",");
            for (String id : imageIds) {
                Resoure resoure1 = LitePal.find(Resoure.class, Integer.parseInt(id));
                if (wpath.toString().equals("")) {
                    wpath = new StringBuilder(resoure1.getWpath());
                } else {
                    wpath.append(",").append(resoure1.getWpath());
                }
            }
            // Written back to the local Quadrat row and persisted; emptyData resets this column
            // before each upload.
            quadrat.setImageIds(wpath.toString());
            quadrat.update(quadrat.getId());
        }
        // The zenvavik bean is taken from the row only after the image ids were updated, so it
        // carries the server paths.
        zenvavik.bean.litepal.Quadrat eQuadrat = quadrat.getQuadrat();
        // Type 1 selects the ShowOptions rows by quadratId.
        eQuadrat.setJsonOption(getJsonOption("" + quadrat_base.getId(), 1));
        eQuadrat.setProjectId(project.getProject_id());
        eQuadrat.setProjectName(project.getName());
        eQuadrat.setSampleName(sample.getName());
        // Sample_id is the server id stored by uploadQuestionnaire; batchUploadSampleData stops
        // when it is still 0.
        eQuadrat.setSampleId(sample.getSample_id());
        return eQuadrat;
    }


    //全部数据上传完成，将样方整理成离线数据上传
    private List<Offline> listOfflines;
    /**
     * Holds the entries that clashed on the server, each with the merge id to resend with; the
     * user's choices in UpLoadDataDialog trim it.
     */
    private List<Offline> listOfflines2;

    private void setOfflineData(List<Quadrat_base> quadrat_bases) {
        // One Offline is built per quadrat base, holding the quadrat, the base with its frequency
        // list and coverage, and the multi records.
        for (int i = 0; i < quadrat_bases.size(); i++) {
            Quadrat_base quadrat_base = quadrat_bases.get(i);
            Quadrat quadrat = LitePal.find(Quadrat.class, quadrat_base.getQuadrat_id());

            Offline offline = new Offline();//最大离线对象

            //添加projectId
            Project project = LitePal.find(Project.class, projectId);

            //offline.quadrat.json数据
            zenvavik.bean.litepal.Quadrat eQuadrat = offlineDataQuadrat(quadrat_base, quadrat, project);
            offline.setProjectId(project.getProject_id());
            offline.setQuadrat(eQuadrat);

            //添加频率数据 FrequencyList
            List<FrequencyList> frequencyList = offlineDataFrequency("" + quadrat_base.getId());

            //添加offline.quadrat.base.json数据
            zenvavik.bean.litepal.Quadrat_base eQuadrat_base = quadrat_base.getQuadratBase();
            //添加植物覆盖度数据 coverage
            List<CoverageL> coverageLS = LitePal.where("quadratId = ?", "" + quadrat_base.getId()).find(CoverageL.class);
            eQuadrat_base.setFrequencyList(frequencyList);
            // Only the first CoverageL row of the quadrat is used, as its toString form; with no
            // row the coverage is left unset.
            if (coverageLS.size() > 0) {
                eQuadrat_base.setCoverage(coverageLS.get(0).toString());
            }
            offline.setQuadrat_base(eQuadrat_base);

            //添加offline.multi_records.multi.json数据
            List<Multi_record> multi_records = offlineDataMulti("" + quadrat_base.getId());
            offline.setMultiData(multi_records);
            listOfflines.add(offline);
        }
        // All quadrats go to the server in one batch request.
        batchUploadOffline(listOfflines);
    }

    //添加FrequencyList
    private List<FrequencyList> offlineDataFrequency(String quadratRecordId) {
        // Classify logs are grouped by plant name: logs for plants A, B, A give two FrequencyList
        // entries, with A holding two ClassifyListBean items in log order.
        List<Classify_log> classify_logList = LitePal.where("quadrat_id = ?", quadratRecordId).find(Classify_log.class);
        List<FrequencyList> frequencyLists = new ArrayList<>();
        for (int j = 0; j < classify_logList.size(); j++) {
            Classify_log classify_log = classify_logList.get(j);
            FrequencyList frequencyList;
            List<FrequencyList.ClassifyListBean> classifyLists;
            //判断增加
            int index = contrastFrequencyList(frequencyLists, classify_log.getPlant_name());
            // For an existing group classifyLists is that entry's own list, so the add below
            // appends to it in place.
            if (index != -1) {
                frequencyList = frequencyLists.get(index);
                classifyLists = frequencyList.getClassifyList();
            } else {
                frequencyList = new FrequencyList();
                frequencyList.setPlantName(classify_log.getPlant_name());
                classifyLists = new ArrayList<>();
            }
            FrequencyList.ClassifyListBean classifyListBean = new FrequencyList.ClassifyListBean();
            classifyListBean.setPlantName(classify_log.getPlant_name());
            classifyListBean.setClassify(classify_log.getClassify());
            classifyListBean.setIdentify(classify_log.getIdentify());
            // The picture field is a Resoure id; its server wpath is sent instead.
            String path = LitePal.find(Resoure.class, classify_log.getPicture()).getWpath();
            classifyListBean.setPicture(path);
            //添加属性列表
            List<Grass_Classify> grass_classifyList = LitePal.where("classify_log_id = ?", "" + classify_log.getId()).find(Grass_Classify.class);
            //属性列表
            List<FrequencyList.ClassifyListBean.DetailInputListBean> detailInputListBeans = new ArrayList<>();
            for (int k = 0; k < grass_classifyList.size(); k++) {
                Grass_Classify grass_classify = grass_classifyList.get(k);
                FrequencyList.ClassifyListBean.DetailInputListBean detailInputListBean = new FrequencyList.ClassifyListBean.DetailInputListBean();
                detailInputListBean.setName(grass_classify.getName());
                detailInputListBean.setScore(grass_classify.getScore());
                detailInputListBeans.add(detailInputListBean);
            }
            classifyListBean.setDetailInputList(detailInputListBeans);
            classifyLists.add(classifyListBean);
            // A new group gets its list attached and is appended once; existing groups already
            // hold the list.
            if (index == -1) {
                frequencyList.setClassifyList(classifyLists);
                frequencyLists.add(frequencyList);
            }
        }
        return frequencyLists;
    }

    //添加MultiData
    private List<Multi_record> offlineDataMulti(String quadratRecordId) {
        //个体数据
        List<com.alvatec.lanzhouandroid.data.litepal.bean.Multi_record> multi_recordArrayList = LitePal.where("quadrat_record_id = ?", quadratRecordId).find(com.alvatec.lanzhouandroid.data.litepal.bean.Multi_record.class);
        // Individual records are converted directly; frequency rows are then appended as
        // Multi_record entries of type 5.
        List<Multi_record> multi_records = new ArrayList<>();
        for (int i = 0; i < multi_recordArrayList.size(); i++) {
            multi_records.add(multi_recordArrayList.get(i).getMulti_record());
        }
        //频度数据
        List<Frequency> frequencies = LitePal.where().where("quadrat_id = ?", quadratRecordId).find(Frequency.class);
        for (int n = 0; n < frequencies.size(); n++) {
            Frequency frequency = frequencies.get(n);
            //图片iamgeIds
            if (frequency.getImage_ids() != null) {
                // Same comma-joined mapping from local Resoure ids to server paths as for the
                // quadrat images, stored in image_ids2 and persisted.
                StringBuilder wpath = new StringBuilder();
                String[] imageIds = frequency.getImage_ids().split(",");
                for (String id : imageIds) {
                    Resoure resoure1 = LitePal.find(Resoure.class, Integer.parseInt(id));
                    if (wpath.toString().equals("")) {
                        wpath = new StringBuilder(resoure1.getWpath());
                    } else {
                        wpath.append(",").append(resoure1.getWpath());
                    }
                }
                frequency.setImage_ids2(wpath.toString());
                frequency.update(frequency.getId());
            }
            Multi_record multi_record = new Multi_record();
            multi_record.setHeights(frequency.getHeights());
            multi_record.setPlantName(frequency.getPlant_name());
            // The numeric original value is sent as a string.
            multi_record.setValue("" + frequency.getOriginal_value());
            multi_record.setDry_weight(frequency.getDry_weight());
            multi_record.setFresh_weight(frequency.getFresh_weight());
            multi_record.setCoverage(frequency.getCoverage());
            multi_record.setType(5);
            // For a row without image ids this is whatever image_ids2 holds, which emptyData
            // resets before each upload.
            multi_record.setImages(frequency.getImage_ids2());
            multi_records.add(multi_record);
        }
        return multi_records;
    }

    //字段数据
    private String getJsonOption(String optionId, int MainType) {
        List<ShowOptions> showOptionsList;
        // MainType 1 selects rows by quadratId, any other value by sampleId; uploadQuestionnaire
        // passes 2.
        if (MainType == 1) {
            showOptionsList = LitePal.where("quadratId = ?", optionId).find(ShowOptions.class);
        } else {
            showOptionsList = LitePal.where("sampleId = ?", optionId).find(ShowOptions.class);
        }
        //封装字段数据
        List<zenvavik.bean.litepal.ShowOptions> showOptionsArrayList = new ArrayList<>();
        for (int i = 0; i < showOptionsList.size(); i++) {
            ShowOptions showOptions = showOptionsList.get(i);
            zenvavik.bean.litepal.ShowOptions showOptions1 = new zenvavik.bean.litepal.ShowOptions();
            showOptions1.setEName(showOptions.geteName());
            showOptions1.setValue(showOptions.getValue());
            showOptions1.setcName(showOptions.getcName());
            showOptions1.setType(showOptions.getType());
            showOptions1.setNote(showOptions.getNote());
            showOptions1.setInfo(showOptions.getInfo());
            showOptionsArrayList.add(showOptions1);
        }
        // The copied list is serialised as a JSON array; with no matching rows the result is "[]".
        Gson gson = new Gson();
        return gson.toJson(showOptionsArrayList);
    }

    //返回结果：相同返回写入的下标，不同返回-1
    //比较数据，防止重复
    private int contrastFrequencyList(List<FrequencyList> frequencyList, String PlantName) {
        // Linear scan returning the index of the first group with an equal plant name, or -1 so
        // the caller creates a new group.
        for (int i = 0; i < frequencyList.size(); i++) {
            if (frequencyList.get(i).getPlantName().equals(PlantName)) {
                return i;
            }
        }
        return -1;
    }

    //样地图片上传
    private void uploadSampleFile(Resoure resoure) {
        Map<String, RequestBody> params = new HashMap<>();
        File file = new File(resoure.getPath());  //上传照片
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        params.put(String.format("%s\";filename=\"%s", "file", file.getName()), requestBody);
        Services.fileService.uploadFile(params).enqueue(new ListenerCallback<Response<List<ProjectFile>>>() {
            @Override
            public void onResponse(Response<List<ProjectFile>> response) {
                ProjectFile projectFile = response.getPayload().get(0);
                resoure.setWpath(projectFile.getId());
                resoure.update(resoure.getId());
                // Completion is checked by this plot's local id; only the callback that finds no
                // pending photo posts the plot, with no merge id.
                List<Resoure> resoures = LitePal.where("sample_id = ? and wpath is NULL", "" + sample.getId()).find(Resoure.class);
                if (resoures.size() == 0) {//所有照片上传成功
                    uploadQuestionnaire(-1);
                }
            }

            @Override
            public void onErrorResponse(InvocationError invocationError) {
                endUpload();
                NetWorkErrorUtils.showToastOfNormalError(invocationError);
                Log.i("simple_load_tag2", invocationError.getMessage());
            }
        });
    }

    //上传样地数据
    private void uploadQuestionnaire(int mergeId) {
        // Reloaded so any sample_id or image changes saved since onResume are included.
        sample = LitePal.find(Sample.class, simpleId);
        OfflineSample offlineSample = sample.getOfflineSample();
        String imageIds = sample.getImageIds();
        // Same comma-joined mapping from local Resoure ids to server paths as for quadrats; with
        // no image ids the bean keeps the value getOfflineSample gave it.
        if (imageIds != null) {
            StringBuilder wpath = new StringBuilder();
            String[] ids = imageIds.split(",");
            for (String id : ids) {
                Resoure resoure = LitePal.find(Resoure.class, Integer.parseInt(id));
                if (wpath.toString().equals("")) {
                    wpath = new StringBuilder(resoure.getWpath());
                } else {
                    wpath.append(",").append(resoure.getWpath());
                }
            }
            offlineSample.setImageIds(wpath.toString());
        }
        // -1 means a plain upload; any other value is the merge id from coverDialog, which makes
        // the request merge with the existing server plot.
        if (mergeId!=-1){
            offlineSample.setId(mergeId);
        }
        offlineSample.setJsonOption(getJsonOption("" + sample.getId(), 2));
        Project project = LitePal.find(Project.class, projectId);
        offlineSample.setProjectId(project.getProject_id());
        Services.offlineService.offlineSampleData(offlineSample,project.getProject_id()).enqueue(new ListenerCallback<Response<SampleSyn>>() {
            @Override
            public void onResponse(Response<SampleSyn> response) {
                SampleSyn sampleSyn = response.getPayload();
                List<SampleSyn.ErrorsBean> errorsBeans = sampleSyn.getErrors();
                // A reported error means a duplicate plot: the first error's merge id and last
                // upload date are offered in coverDialog.
                if (errorsBeans != null && errorsBeans.size() != 0) {
                    SampleSyn.ErrorsBean errorsBean=errorsBeans.get(0);
                    coverDialog(errorsBean.getMergeId(),errorsBean.getDate());
                } else {
                    List<SampleSyn.ModelsBean> modelsBeans = sampleSyn.getModels();
                    if (modelsBeans!=null&&modelsBeans.size()!=0){
                        SampleSyn.ModelsBean modelsBean=modelsBeans.get(0);
                        //设置服务端样地id
                        sample.setSample_id(modelsBean.getId());
                        sample.update(sample.getId());
                    }

                    // With the checkbox ticked, the upload goes on with every quadrat of this
                    // plot.
                    if (isChecked) {
                        //开启上传全部数据功能
                        batchUploadSampleData(-1);
                    } else {
                        endUpload();
                        ToastUtils.showShortToast("数据上传成功");
                    }
                }
            }
            @Override
            public void onErrorResponse(InvocationError invocationError) {
                endUpload();
                NetWorkErrorUtils.showToastOfNormalError(invocationError);
            }
        });
    }

    //重复样地的选择
    private void coverDialog(int mergeId,String upLoadDate) {
        // The server date is converted from yyyy-MM-dd'T'HH:mm:ss to the display pattern; a null
        // date shows nothing after the label.
        BaseDialog baseDialog = BaseDialog.newInstance("发现重名样地", "是否要继续上传（如果继续上传数据会合并）\n\n最后上传时间：" + (upLoadDate!=null?DateUtils.conversionDate(upLoadDate,"yyyy-MM-dd'T'HH:mm:ss","yyyy年MM月dd HH:mm"): ""));
        baseDialog.setOnBaseClick(new BaseDialog.OnBaseClick() {
            @Override
            public void onBaseOk(boolean isChecked) {
                // Confirming resends the plot with the merge id.
                uploadQuestionnaire(mergeId);
            }
        });
        baseDialog.setCancel(true);
        baseDialog.setOnBaseCancelClick(new BaseDialog.OnBaseCancelClick() {
            @Override
            public void onBaseCancel(boolean isChecked) {
                // The field is named through SimpleMain.this because the parameter shadows it;
                // declining the merge still uploads the quadrats when the box was ticked, using
                // whatever sample_id is stored.
                if (SimpleMain.this.isChecked) {
                    //开启上传全部数据功能
                    batchUploadSampleData(-1);
                } else {
                    endUpload();
                }
            }
        });
        baseDialog.show(getSupportFragmentManager(), "");
    }

    //清空某些必要数据
    private void emptyData() {
        // With LitePal, updateAll on a fresh instance writes its set fields to every row of the
        // table, not only this plot's rows.
        Frequency frequency = new Frequency();
        frequency.setImage_ids2("");
        frequency.updateAll();
        Quadrat quadrat = new Quadrat();
        // setToDefault is needed because updateAll skips fields that still hold their default
        // value.
        quadrat.setToDefault("imageIds");
        quadrat.updateAll();
    }

    //上传样地照片
    private void uploadBaseSampleImage() {
        emptyData();
        // Only photos without a server path are sent, one parallel upload each; a retry after a
        // partial failure resends just the missing ones.
        List<Resoure> sampleFile = LitePal.where("sample_id = ? and wpath is NULL", "" + sample.getId()).find(Resoure.class);
        if (sampleFile.size() == 0) {//没有本地图片，则直接上传样地
            uploadQuestionnaire(-1);
        } else {//本地有图片，上传图片
            for (int i = 0; i < sampleFile.size(); i++) {
                uploadSampleFile(sampleFile.get(i));
            }
        }
    }

    //上传完后的处理工作
    private void endUpload() {
        // Runs at the end of every path, success or failure, so the button text is always
        // restored.
        projectSampleDataUploadText.setText("数据上传");
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    //上传样方数据
    private void batchUploadSampleData(int id) {
        // Reset on each run so entries from an earlier batch are not sent again.
        listOfflines = new ArrayList<>();
        List<Quadrat_base> quadrat_bases;
        if (id == -1) {
            //上传该样地下的全部样方
            quadrat_bases = LitePal.where("sample_id = ? and base_id = ?", "" + simpleId, "0").find(Quadrat_base.class);
        } else {
            //单独上传一个样方
            quadrat_bases = new ArrayList<>();
            Quadrat_base base = LitePal.find(Quadrat_base.class, id);
            quadrat_bases.add(base);
        }
        // With nothing to send the run still ends with the success toast.
        if (quadrat_bases.size() == 0) {
            //本地有没有数据，直接跳过
            endUpload();
            ToastUtils.showShortToast("数据上传成功");
        } else {
            // A sample_id of 0 means the plot has no server id yet, so its quadrats cannot be
            // attached.
            if (sample.getSample_id() == 0) {
                //样地没有上传
                endUpload();
                ToastUtils.showShortToast("请先上传此样地后才可继续上传");
            } else {
                // Builds a comma list of base ids for the SQL in clause: bases 3 and 7 give "3,7".
                StringBuilder quadratIds = new StringBuilder();
                for (int i = 0; i < quadrat_bases.size(); i++) {//获取样方id
                    Quadrat_base quadrat_base = quadrat_bases.get(i);
                    if (quadratIds.toString().equals("")) {
                        quadratIds = new StringBuilder("" + quadrat_base.getId());
                    } else {
                        quadratIds.append(",").append(quadrat_base.getId());
                    }
                }
                //获取具体照片数据
                List<Resoure> resoures = LitePal.where("quadrat_id in (" + quadratIds + ") and wpath is NULL").find(Resoure.class);
                //判断是否有图片
                if (resoures.size() == 0) {//没有照片时，直接将样方上传
                    // No pending photos, so the quadrat data is sent at once; otherwise the last
                    // finished photo callback in uploadFile sends it.
                    setOfflineData(quadrat_bases);
                } else {//上传照片，将样方放在照片上传完毕后再执行
                    for (int j = 0; j < resoures.size(); j++) {
                        uploadFile(quadrat_bases, resoures.get(j), quadratIds.toString());
                    }
                }
            }
        }
    }

    //数据合并上传
    private void batchUploadOffline(List<Offline> listOfflines) {
        Services.offlineService.offlineBatchQuadrat(listOfflines).enqueue(new ListenerCallback<Response<zenvavik.bean.Offline>>() {
            @Override
            public void onResponse(Response<zenvavik.bean.Offline> response) {
                zenvavik.bean.Offline offline = response.getPayload();
                List<zenvavik.bean.Offline.ErrorsBean> errorsBeans = offline.getErrors();
                // Errors mark quadrats whose names already exist on the server; each pending
                // Offline whose quadrat name equals an error's input name gets that error's merge
                // id and goes into listOfflines2, in reverse order of listOfflines.
                if (errorsBeans != null && errorsBeans.size() != 0) {//发生数据重复
                    listOfflines2 = new ArrayList<>();//记录需要合并上传的样方
                    for (int i = SimpleMain.this.listOfflines.size() - 1; i >= 0; i--) {
                        Offline offline1 = SimpleMain.this.listOfflines.get(i);
                        for (int j = 0; j < errorsBeans.size(); j++) {
                            zenvavik.bean.Offline.ErrorsBean errorsBean = errorsBeans.get(j);
                            if (errorsBean.getInputName().equals(offline1.getQuadrat().getName())) {
                                offline1.setMergeId(errorsBean.getMergeId());
                                listOfflines2.add(offline1);
                            }
                        }
                    }
                    List<UpLoadData> upLoadDataList = new ArrayList<>();
                    String date = "";
                    // One dialog row per error; the date shown is the last error's date.
                    for (int j = 0; j < errorsBeans.size(); j++) {
                        zenvavik.bean.Offline.ErrorsBean errorsBean = errorsBeans.get(j);
                        UpLoadData upLoadData = new UpLoadData();
                        upLoadData.setErrorsBean(errorsBean);
                        upLoadDataList.add(upLoadData);
                        date = errorsBean.getDate();
                    }
                    UpLoadDataDialog upLoadDataDialog = UpLoadDataDialog.newInstance(upLoadDataList, date);
                    upLoadDataDialog.setOnUploadData(new UpLoadDataDialog.onUploadData() {
                        @Override
                        public void onDetermine() {
                            // On confirm, every quadrat whose row was left unchosen is removed by
                            // name, and the rest are resent with their merge ids through this same
                            // method, whose response is handled the same way.
                            for (int j = 0; j < upLoadDataList.size(); j++) {
                                UpLoadData upLoadData = upLoadDataList.get(j);
                                if (!upLoadData.isChoose()) {
                                    //去掉不合并的样方上传项
                                    for (int l = listOfflines2.size() - 1; l >= 0; l--) {
                                        Offline offline1 = listOfflines2.get(l);
                                        if (offline1.getQuadrat().getName().equals(upLoadData.getInputName())) {
                                            listOfflines2.remove(l);
                                        }
                                    }
                                }
                            }
                            batchUploadOffline(listOfflines2);
                        }

                        @Override
                        public void onCloss() {
                            // Closing the dialog sends nothing further and ends the upload.
                            endUpload();
                        }
                    });
                    upLoadDataDialog.show(getSupportFragmentManager(), "");
                } else {//没有数据重复
                    // No duplicates reported, so the batch was accepted as sent.
                    endUpload();
                    ToastUtils.showShortToast("数据上传成功");
                }
            }

            @Override
            public void onErrorResponse(InvocationError invocationError) {
                endUpload();
                NetWorkErrorUtils.showToastOfNormalError(invocationError);
                Log.i("simple_load_tag4", invocationError.getMessage());
            }
        });
    }
}
