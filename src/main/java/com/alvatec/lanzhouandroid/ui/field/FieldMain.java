/*
 * Runs the field screen: it loads projects from the local LitePal database into two lists and
 * shows them in a vertical list and a two-column grid. When the network is available it first
 * fetches the user's profile into DataCenter and then builds the screen; a stored role id of 4
 * hides the project views entirely. A refresh downloads the server's projects and merges each into
 * the local table by name. It then requests each project's detail and writes samples, quadrats and
 * display options, and a shared counter reloads the lists once every detail request has answered.
 * Scanning a matching QR code joins a project on the server and then triggers that same refresh.
 */
package com.alvatec.lanzhouandroid.ui.field;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.litepal.bean.Project;
import com.alvatec.lanzhouandroid.data.litepal.bean.Quadrat;
import com.alvatec.lanzhouandroid.data.litepal.bean.Quadrat_base;
import com.alvatec.lanzhouandroid.data.litepal.bean.Sample;
import com.alvatec.lanzhouandroid.data.litepal.bean.ShowOptions;
import com.alvatec.lanzhouandroid.data.preference.DataCenter;
import com.alvatec.lanzhouandroid.ui.BaseFragment;
import com.alvatec.lanzhouandroid.ui.LocalDeletionDialog;
import com.alvatec.lanzhouandroid.ui.field.project.FiledAdapter;
import com.alvatec.lanzhouandroid.ui.field.project.ProjectMain;
import com.alvatec.lanzhouandroid.util.DateUtils;
import com.alvatec.lanzhouandroid.util.FileUtils;
import com.alvatec.lanzhouandroid.util.NetWorkErrorUtils;
import com.alvatec.lanzhouandroid.util.ToastUtils;
import com.alvatec.lanzhouandroid.widget.GridSpacingItemDecoration;
import com.alvatec.lanzhouandroid.zxing.android.CaptureActivity;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;
import compat.json.TypeToken;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import zenvavik.bean.Synchronousdata;
import zenvavik.bean.UserInformation;
import zenvavik.service.Services;

import org.litepal.LitePal;

public class FieldMain extends BaseFragment {
    /**
     * Request code passed to startActivityForResult in goScan; onActivityResult handles a result
     * only when it carries this code and RESULT_OK.
     */
    public static final int REQUEST_CODE_SCAN = 35;
    /**
     * Intent extra key under which the scan screen returns the decoded text read in
     * onActivityResult.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    @BindView(R.id.field_field_list)
    RecyclerView fieldFieldList;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_image)
    ImageView searchImage;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.field_project_grid)
    RecyclerView fieldProjectGrid;
    @BindView(R.id.field_project_synchronous_text)
    TextView fieldProjectSynchronousText;
    @BindView(R.id.field_project_synchronous_image)
    ImageView fieldProjectSynchronousImage;
    @BindView(R.id.field_project_synchronous_layout)
    LinearLayout fieldProjectSynchronousLayout;
    @BindView(R.id.field_nested_scroll)
    NestedScrollView fieldNestedScroll;
    @BindView(R.id.field_load)
    ImageView fieldLoad;
    @BindView(R.id.field_load_layout)
    LinearLayout fieldLoadLayout;
    @BindView(R.id.field_nested_text)
    TextView fieldNestedText;
    @BindView(R.id.field_layout)
    LinearLayout fieldLayout;
    /**
     * Adapter for the vertical list; it is rebuilt on every init and reads projectsList directly,
     * so that list must be changed in place, never reassigned.
     */
    private FiledAdapter filedAdapter;
    private ProjectAdapter projectAdapter;
    private List<Project> projectItems;
    /**
     * Number of per-project detail requests still unanswered in the current refresh; each response
     * or error decrements it, and whichever reaches zero reloads the lists.
     */
    private int pendingSyncCount;
    /**
     * Projects with status 2, sorted newest first by create time, shown in fieldFieldList.
     */
    List<Project> projectsList = new ArrayList<>();
    /**
     * Projects whose status is neither 2 nor 5, in database order, shown in the two-column grid.
     */
    List<Project> projectList = new ArrayList<>();

    /**
     * Any message, whatever its what value, stops the loading spinner and swaps the loading layout
     * for the content layout; it reaches here from init's role-4 branch or after initData's delay.
     */
    private Handler handler = new Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            fieldLoad.clearAnimation();
            fieldLoadLayout.setVisibility(View.GONE);
            fieldLayout.setVisibility(View.VISIBLE);
            return false;
        }
    });

    /**
     * Creates the fragment with no arguments; everything it shows comes from LitePal and
     * DataCenter.
     */
    public static FieldMain newInstance() {
        FieldMain fieldMain = new FieldMain();
        return fieldMain;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated unattached (false) because the fragment manager attaches it to the
        // container itself.
        View view = inflater.inflate(R.layout.field_main_layout, container,
                false);
        // Binds the @BindView fields and @OnClick handler; every view access below needs this to
        // have run first.
        ButterKnife.bind(this, view);
        // The spinner starts here and keeps turning until the handler receives a message.
        initLoad();
        return view;
    }

    private void initLoad() {
        // A linear interpolator keeps the rotation speed constant instead of easing at each turn.
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
        LinearInterpolator interpolator = new LinearInterpolator();
        operatingAnim.setInterpolator(interpolator);
        fieldLoad.startAnimation(operatingAnim);
    }

    /**
     * 从网络获取个人信息
     */
    private void setMyUserData() {
        // Whichever way the call ends, init runs afterwards, so the screen is always built, using
        // whatever role id DataCenter then holds.
        Services.userService.getMyInformation().enqueue(new ListenerCallback<compat.json.Response<UserInformation>>() {
            @Override
            public void onResponse(compat.json.Response<UserInformation> response) {
                UserInformation userInformation = response.getPayload();
                // Settings are stored only when a real name comes back; the list is built either
                // way.
                if (userInformation.getRealName() != null) {
                    DataCenter.getInstance().setMyUserId(userInformation.getId());
                    DataCenter.getInstance().setUserDescription(userInformation.getDescription());
                    DataCenter.getInstance().setUserStatus(userInformation.getStatus());
                    DataCenter.getInstance().setRoleId(userInformation.getRoleId());
                    DataCenter.getInstance().setMyUserName(userInformation.getRealName());
                    if (userInformation.getPhoto() != null && !userInformation.getPhoto().isEmpty()) {
                        initBitmap(userInformation.getPhoto());
                    }
                    // A role of 4 hides the project lists and shows only the text view. init makes
                    // that check against the role just stored.
                    init();

                } else {
                    init();
                }
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                init();
            }
        });
    }

    /**
     * Downloads the portrait on a new thread so the network fetch and file write stay off the main
     * thread.
     */
    private void initBitmap(final String url) {
        new Thread() {
            public void run() {
                super.run();
                Bitmap bitmap = FileUtils.returnBitmap(url);
                String path = "";
                // A random UUID file name, e.g. "<uuid>_wiki.jpg", gives each download its own
                // file in the user directory.
                UUID uuid = UUID.randomUUID();
                String name = uuid.toString();
                try {
                    path = FileUtils.saveFile(bitmap, FileUtils.getUserSrcDir(), name + "_wiki.jpg");
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // If saving fails, the stored path is left as it was.
                DataCenter.getInstance().setPortraitPath(path);
            }
        }.start();

    }


    /**
     * Builds the screen from local data and may start a server refresh; it can run several times
     * (after the profile call or on noNetwork), so every step must tolerate a repeat.
     */
    private void init() {
        if (DataCenter.getInstance().getRoleId() == 4) {
            fieldNestedScroll.setVisibility(View.GONE);
            fieldNestedText.setVisibility(View.VISIBLE);
            // The search and scan controls work on the project lists, so they are hidden with them.
            searchLayout.setVisibility(View.GONE);
            fieldLayout.findViewById(R.id.field_project_scanning).setVisibility(View.GONE);
            // With the project views hidden, initData is skipped, so the spinner must be stopped
            // here instead of after its delay.
            handler.sendEmptyMessage(1);
            return;
        } else {
            fieldNestedScroll.setVisibility(View.VISIBLE);
            fieldNestedText.setVisibility(View.GONE);
        }
        // Both adapters are recreated on each call but keep the same backing lists, which initData
        // clears and refills.
        filedAdapter = new FiledAdapter(projectsList);
        filedAdapter.setOnItemClickListener(new FiledAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is looked up in projectsList at click time, so it must match the
                // adapter's current order.
                Project project = projectsList.get(position);
                ProjectMain.launcher(getContext(), project.getId());
            }

            @Override
            public void onItemLongClick(View view, int position) {
                final LocalDeletionDialog localDeletionDialog;
                localDeletionDialog = LocalDeletionDialog.newInstance();
                localDeletionDialog.setOnDeleteData(new LocalDeletionDialog.OnDeleteData() {
                    @Override
                    public void onLocalDelete() {
                        // The row is read at the position captured by the long click; the removal
                        // below shifts later items up by one.
                        Project project = projectsList.get(position);
                        deletProject(project.getId());
                        ToastUtils.showShortToast("删除成功");
                        // Removing from the list keeps it in step with the database rows deleted
                        // just above, so the next initData shows the same result.
                        projectsList.remove(position);
                        filedAdapter.notifyItemRemoved(position);
                        // Rebinds every row from the removed position onward so their positions
                        // match the list again.
                        filedAdapter.notifyItemRangeChanged(position, filedAdapter.getItemCount());
                        localDeletionDialog.dismiss();
                    }
                });
                localDeletionDialog.show(getChildFragmentManager(), "");
            }
        });
        fieldFieldList.setLayoutManager(new LinearLayoutManager(getContext()));
        fieldFieldList.setAdapter(filedAdapter);

        // The grid mirrors the list above with projectList, offering the same open and delete
        // actions.
        projectAdapter = new ProjectAdapter(projectList);
        projectAdapter.setOnItemClickListener(new ProjectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Project project = projectList.get(position);
                ProjectMain.launcher(getContext(), project.getId());
            }

            @Override
            public void onItemLongClick(View view, int position) {
                final LocalDeletionDialog localDeletionDialog;
                localDeletionDialog = LocalDeletionDialog.newInstance();
                localDeletionDialog.setOnDeleteData(new LocalDeletionDialog.OnDeleteData() {
                    @Override
                    public void onLocalDelete() {
                        Project project = projectList.get(position);
                        deletProject(project.getId());
                        ToastUtils.showShortToast("删除成功");
                        projectList.remove(position);
                        projectAdapter.notifyItemRemoved(position);
                        projectAdapter.notifyItemRangeChanged(position, projectAdapter.getItemCount());
                        localDeletionDialog.dismiss();
                    }
                });
                localDeletionDialog.show(getChildFragmentManager(), "");
            }
        });
        fieldProjectGrid.setAdapter(projectAdapter);
        // Two columns with 15 of spacing between items and none along the outer edges, matching
        // the GridLayoutManager span of 2 below.
        int spanCount = 2;
        int spacing = 15;
        boolean includeEdge = false;
        // init runs again on every resume; the spacing is added once.
        if (fieldProjectGrid.getItemDecorationCount() == 0)
            fieldProjectGrid.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        fieldProjectGrid.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Local data is shown first; a server refresh, if enabled, later rewrites the tables and
        // calls initData again.
        initData();
        // The synchronization preference decides whether opening the screen also starts a server
        // refresh.
        if (DataCenter.getInstance().getSynchronization()) {
            getProjectList();
        }


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The search listener is attached only when the role shows the project views; for role 4
        // the search layout stays hidden.
        if (DataCenter.getInstance().getRoleId() != 4) {
            initLister();
        }
    }

    /**
     * Reloads both lists from the Project table, sorts the status-2 list and refreshes both
     * adapters; it needs init to have created the adapters first.
     */
    private void initData() {
        // Every local project is read once and split by status into the two lists below.
        projectItems = LitePal.findAll(Project.class);
        projectsList.clear();
        // Status 2 goes to the vertical list; for example statuses 2, 1 and 5 give one entry here,
        // one in the grid, and none for the 5.
        if (projectItems.size() > 0) {
            int size = projectItems.size();
            for (int i = 0; i < size; i++) {
                Project  project= projectItems.get(i);
                if (project.getStatus()==2){
                    projectsList.add(project);
                }

            }
        }
        // Status 5 is also left out of the grid; getProjectList sets status 5 on every local row
        // before merging the server's projects.
        projectList.clear();
        for (int i = 0; i < projectItems.size(); i++) {
            Project  project= projectItems.get(i);
            if (project.getStatus()!=2){
                if (project.getStatus()!=5){
                    projectList.add(project);
                }
            }
        }
        // Sorts newest first; a project whose create time is null or does not parse is placed
        // before all dated projects.
        Collections.sort(projectsList, new Comparator<Project>() {
            // The pattern expects an ISO-like local time without zone or fractional seconds; text
            // in another form fails to parse and counts as undated.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            private Date getBirthday(Project p) {
                Date d;
                if (p == null || p.getCreateTime() == null) {
                    return null;
                }
                try {
                    d = sdf.parse(p.getCreateTime());
                } catch (ParseException e) {
                    d = null;
                }
                return d;
            }

            @Override
            public int compare(Project p1, Project p2) {
                Date b1 = getBirthday(p1);
                Date b2 = getBirthday(p2);
                // Two undated projects compare equal, so their relative order is kept because
                // Collections.sort is stable.
                if (b1 == null && b2 == null) {
                    return 0;
                }

                if (b1 == null) {
                    return -1;
                }

                if (b2 == null) {
                    return 1;
                }

                // The sign is flipped so later dates come first: a project from a later day sorts
                // before one from an earlier day.
                return -b1.compareTo(b2);
            }
        });
        projectAdapter.notifyDataSetChanged();
        filedAdapter.notifyDataSetChanged();
        // The loading layout is hidden two seconds after each reload, not as soon as the data is
        // ready.
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * Lets the keyboard's search action start a search the same way as the search icon.
     */
    private void initLister() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String value = v.getText().toString().trim();
                    // Blank or whitespace-only text starts no search and the field is left as
                    // typed.
                    if (value.equals("")) {
                        return false;
                    }
                    searchProject(value);
                    // The field is cleared only after a search has been launched.
                    searchEdit.setText("");
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Passes the trimmed keyword to SearchActivity as the "keyword" extra; the search itself
     * happens there.
     */
    private void searchProject(String value) {

        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra("keyword", value);
        startActivity(intent);


    }

    /**
     * 项目列表刷新网络访问
     */

    private void getProjectList() {
        // Spins the refresh icon and changes its label until the whole refresh ends, fails, or
        // returns no projects.
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
        LinearInterpolator interpolator = new LinearInterpolator();
        operatingAnim.setInterpolator(interpolator);
        fieldProjectSynchronousImage.startAnimation(operatingAnim);
        fieldProjectSynchronousText.setText("刷新中...");

        // Detail requests are sent only once the project list has arrived, one per server project.
        Services.fieldService.getProjects().enqueue(new ListenerCallback<compat.json.Response<List<zenvavik.bean.litepal.Project>>>() {
            @Override
            public void onResponse(compat.json.Response<List<zenvavik.bean.litepal.Project>> response) {

                // This local list holds the server's projects and shadows the projectsList field
                // inside this callback.
                List<zenvavik.bean.litepal.Project> projectsList = response.getPayload();
                // An empty or null payload ends the refresh here; the local rows are left
                // unchanged and no detail request is sent.
                if (projectsList == null || projectsList.size() == 0) {
                    ToastUtils.showShortToast("无刷新数据");
                    fieldProjectSynchronousImage.clearAnimation();
                    fieldProjectSynchronousText.setText("刷新");
                } else {
                    // updateAll on a Project with only status set writes status 5 to every local
                    // row before the merge.
                    Project project = new Project();
                    project.setStatus(5);
                    project.updateAll();
                    // The counter is set before any detail request is sent, so an early response
                    // cannot bring it to zero while others are still queued.
                    pendingSyncCount = projectsList.size();
                    for (int i = 0; i < projectsList.size(); i++) {
                        zenvavik.bean.litepal.Project bean2 = projectsList.get(i);
                        // A server project is matched to a local row by name only; if several rows
                        // share that name, the first one found is updated.
                        List<Project> localBean = LitePal.where("name = ?", bean2.getName()).find(Project.class);
                        Project newBean = null;
                        // A name with no local match becomes a new row; after save its getId holds
                        // the new local id that is passed on below.
                        if (localBean.size() == 0) {
                            newBean = new Project();
                            newBean.setProject(bean2);
                            newBean.save();
                        } else {
                            // The existing row is overwritten from the server bean and written
                            // back under its own id.
                            Project bean = localBean.get(0);
                            newBean = bean;
                            newBean.setProject(bean2);
                            newBean.update(localBean.get(0).getId());
                        }
                        // SynchronousComplete runs at most once per refresh, when the last
                        // outstanding response arrives. The server id goes to the remote request,
                        // and the local row id is used to reload the row when the response arrives.
                        getSynchronousProject(bean2.getId(), newBean.getId());
                    }
                }

            }

            // A failed project list leaves the local tables untouched and only resets the refresh
            // button.
            @Override
            public void onErrorResponse(InvocationError error) {
                NetWorkErrorUtils.showToastOfNormalError(error);
                fieldProjectSynchronousImage.clearAnimation();
                fieldProjectSynchronousText.setText("刷新");
            }
        });
    }


    /**
     * Writes one project's detail into the local tables: the project's own fields, display
     * options, samples, then quadrats under each sample.
     */
    private void getSynchronousProject(int id, int localBeanId) {
        Services.fieldService.getSynchronousdata(id).enqueue(new ListenerCallback<compat.json.Response<Synchronousdata>>() {
            @Override
            public void onResponse(compat.json.Response<Synchronousdata> response) {
                // Gson parses the model JSON strings, which arrive as text inside the payload.
                Gson gson = new Gson();
                Synchronousdata synchronousdata = response.getPayload();
                // The row is reloaded by local id so this callback works on what the database now
                // holds, not on the object built in getProjectList.
                Project newBean = LitePal.find(Project.class,localBeanId);
                // Share users are joined with commas, e.g. ["a","b","c"] gives "a,b,c"; a null
                // list stores an empty string.
                List<String> userNames = synchronousdata.getShareUsers();
                String userName = "";
                if (userNames != null) {
                    for (int i = 0; i < userNames.size(); i++) {
                        if (userName.isEmpty()) {
                            userName = userNames.get(i);
                        } else {
                            userName = userName + "," + userNames.get(i);
                        }
                    }
                }
                newBean.setShareUserNames(userName);
                newBean.setSampleModelId(synchronousdata.getSampleModelId());
                newBean.setQuadratModelId(synchronousdata.getQuadratModelId());
                newBean.setManager(synchronousdata.getManager());
                String sampleModelJson = synchronousdata.getSampleModelJson();
                // Each sample display option is saved only if none with the same cName is already
                // stored for this project, so repeated refreshes add no duplicates.
                if (sampleModelJson != null) {
                    List<ShowOptions> showOptions = gson.fromJson(sampleModelJson, new TypeToken<List<ShowOptions>>() {
                    }.getType());
                    if (showOptions != null) {
                        for (int i = 0; i < showOptions.size(); i++) {
                            ShowOptions showOption = showOptions.get(i);
                            // The project id is passed as a string because LitePal's where
                            // arguments are strings.
                            List<ShowOptions> showOptionsList = LitePal.where("cName = ? and projectSampleId = ?",
                                    showOption.getcName(), 
                                    newBean.getId() + "").find(ShowOptions.class);
                            if (showOptionsList.size() == 0) {
                                showOption.setProjectSampleId(newBean.getId());
                                showOption.save();
                            }
                        }
                    }
                }
                // Quadrat display options follow the same rule but are keyed by projectQuadratId,
                // so the two kinds of options are kept apart for one project.
                String quadratModelJson = synchronousdata.getQuadratModelJson();
                if (quadratModelJson != null) {
                    List<ShowOptions> showOptions_quadrat = gson.fromJson(quadratModelJson, new TypeToken<List<ShowOptions>>() {
                    }.getType());
                    if (showOptions_quadrat != null) {
                        for (int i = 0; i < showOptions_quadrat.size(); i++) {
                            ShowOptions showOption_quadrat = showOptions_quadrat.get(i);
                            List<ShowOptions> showOptionsList = LitePal.where("cName = ? and projectQuadratId = ?",
                                    showOption_quadrat.getcName(), 
                                    newBean.getId() + "").find(ShowOptions.class);
                            if (showOptionsList.size() == 0) {
                                showOption_quadrat.setProjectQuadratId(newBean.getId());
                                showOption_quadrat.save();
                            }
                        }
                    }
                }
                // The project's new share names, model ids and manager are saved before the
                // samples are written.
                newBean.update(newBean.getId());
                // Samples are matched by name within this project; a new one is created, or the
                // first match is overwritten, and both carry the project's name and model ids.
                List<Synchronousdata.SampleInfoListBean> sampleInfoList = synchronousdata.getSampleInfoList();
                for (int j = 0; j < sampleInfoList.size(); j++) {
                    Synchronousdata.SampleInfoListBean sampleInfoListBean = sampleInfoList.get(j);
                    List<Sample> samplesList = LitePal.where("name = ? and project_id = ?",
                            sampleInfoListBean.getName(), 
                            newBean.getId() + "").find(Sample.class);
                    Sample sample = null;
                    if (samplesList.size() == 0) {
                        sample = new Sample();
                        sample.setSample(sampleInfoListBean);
                        sample.setProject_id(newBean.getId());
                        sample.setProjectName(newBean.getName());
                        sample.setSampleModelId(synchronousdata.getSampleModelId());
                        sample.setQuadratModelId(synchronousdata.getQuadratModelId());
                        sample.save();
                    } else {
                        sample = samplesList.get(0);
                        sample.setSample(sampleInfoListBean);
                        sample.setProject_id(newBean.getId());
                        sample.setProjectName(newBean.getName());
                        sample.setSampleModelId(synchronousdata.getSampleModelId());
                        sample.setQuadratModelId(synchronousdata.getQuadratModelId());
                        sample.update(sample.getId());
                    }

                    // Quadrats are read from each sample's server entry and stored against the
                    // local sample id.
                    List<Synchronousdata.SampleInfoListBean.QuadratInfoListBean> QuadratInfoList = sampleInfoListBean.getQuadratInfoList();
                    for (int i = 0; i < QuadratInfoList.size(); i++) {
                        Synchronousdata.SampleInfoListBean.QuadratInfoListBean quadratInfoListBean = QuadratInfoList.get(i);
                        // A quadrat name already present for this sample in Quadrat_base is
                        // skipped, so existing quadrats are never changed here.
                        List<Quadrat_base> quadrat_bases = LitePal.where("name = ? and sample_id = ?",
                                quadratInfoListBean.getName(), "" + sample.getId()).find(Quadrat_base.class);
                        if (quadrat_bases.size() == 0) {
                            // The Quadrat is saved first because its new id is needed below as the
                            // Quadrat_base's quadrat_id.
                            Quadrat quadratBean = new Quadrat();
                            quadratBean.setSample_id(sample.getId());
                            quadratBean.setwSample_id(sample.getSample_id());
                            quadratBean.setName(quadratInfoListBean.getName());
                            quadratBean.save();
                            Quadrat_base quadratBaseBean = new Quadrat_base();
                            quadratBaseBean.setName(quadratInfoListBean.getName());
                            quadratBaseBean.setSample_id(sample.getId());
                            quadratBaseBean.setwSample_id(sample.getSample_id());
                            // The base row links the local quadrat, the server's quadrat id
                            // (base_id) and the quadrat model id, and copies the project's plant
                            // flag.
                            quadratBaseBean.setQuadrat_id(quadratBean.getId());
                          quadratBaseBean.setBase_id(quadratInfoListBean.getId());
                          quadratBaseBean.setModelId(synchronousdata.getQuadratModelId());
                          quadratBaseBean.setPlantFlag(newBean.getPlantFlag());
                          quadratBaseBean.save();
                        }
                    }
                }
                // Only the last outstanding response resets the refresh button and reloads the
                // lists.
                if (--pendingSyncCount == 0) {
                    SynchronousComplete();
                }
            }

            // A failed detail request leaves that project as merged so far and still counts toward
            // the total.
            @Override
            public void onErrorResponse(InvocationError error) {
                NetWorkErrorUtils.showToastOfNormalError(error);
                fieldProjectSynchronousImage.clearAnimation();
                fieldProjectSynchronousText.setText("刷新");
                // If the last outstanding request fails, the lists are reloaded without the
                // completion toast.
                if (--pendingSyncCount == 0) {
                    initData();
                }
            }
        });

    }

    /**
     * Ends a refresh once every detail request has answered: stops the icon, resets the label,
     * shows a toast and reloads the lists.
     */
    private void SynchronousComplete() {
        fieldProjectSynchronousImage.clearAnimation();
        fieldProjectSynchronousText.setText("刷新");
        ToastUtils.showShortToast("刷新完成");
        initData();
    }

    /**
     * Deletes a project and everything stored under it; other projects' data is not touched.
     */
    private void deletProject(long id) {
        LitePal.delete(Project.class, id);
        // Samples are looked up before they are deleted, since their ids are needed to find their
        // quadrats.
        List<Sample> fieldSearchBeans = LitePal.where("project_id = ?", id + "").find(Sample.class);
        for (int i = 0; i < fieldSearchBeans.size(); i++) {
            Sample fieldSearchBean = fieldSearchBeans.get(i);
            // Quadrats and quadrat bases are removed per sample, e.g. a project with three samples
            // runs this pair of deletes three times.
            LitePal.deleteAll(Quadrat.class, "sample_id = ?", fieldSearchBean.getId() + "");
            LitePal.deleteAll(Quadrat_base.class, "sample_id = ?", fieldSearchBean.getId() + "");
        }
        // The samples go last, once their dependent rows are gone.
        LitePal.deleteAll(Sample.class, "project_id = ?", id + "");
    }

    /**
     * 接收扫码页面返回的结果
     * <p>
     * requestCode  来源于 startActivityForResult 中设置的值
     * resultCode   来源于 setResult 中设置的值，用于标识 成功、失败等状态
     * data         用于传输数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 扫描二维码/条码返回
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            // A null intent or missing decoded text is ignored, as is any text without the marker
            // below.
            if (data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                if (content != null) {
                    if (content.contains("@@草伴侣@@@##")) {
                        // Parts are separated by "##@": part 1 is the project id and part 2 is a
                        // time in "yyyy-MM-dd HH:mm:ss" form; part 0 is everything before the
                        // first separator.
                        String[] aas = content.split("##@");
                        if (aas.length < 3) {
                            return;
                        }
                        String id = aas[1];
                        String time = aas[2];
                        // The absolute value returned by DateUtils.getTime for that time must be
                        // at most 10; anything larger is treated as an expired code and nothing is
                        // sent.
                        long timeT = Math.abs(DateUtils.getTime(time, "yyyy-MM-dd HH:mm:ss"));
                        if (timeT > 10) {
                            ToastUtils.showLongToast("二维码已经失效");
                            return;
                        }
                        // An id part that is not a plain integer is ignored like an unmarked scan.
                        int projectId;
                        try {
                            projectId = Integer.parseInt(id);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // The join request uses the current user id stored by setMyUserData.
                        QrCodeJoinProject(projectId, DataCenter.getInstance().getMyUserId());
                    }
                }

            }
        }
    }

    /**
     * Asks the server to add the user to the project; on success a full refresh pulls the new
     * project into the local tables.
     */
    private void QrCodeJoinProject(int projectId, int userId) {
        Services.fieldService.QrCodeJoinProject(projectId, userId).enqueue(new ListenerCallback<compat.json.Response<String>>() {
            @Override
            public void onResponse(compat.json.Response<String> response) {
                ToastUtils.showLongToast("添加成功");
                getProjectList();
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                NetWorkErrorUtils.showToastOfNormalError(error);
            }
        });
    }

    /**
     * The result comes back to onActivityResult with REQUEST_CODE_SCAN.
     */
    private void goScan() {
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    /**
     * One handler serves three views: the refresh button, the search icon and the scan button,
     * dispatched by view id.
     */
    @OnClick({R.id.field_project_synchronous_layout, R.id.search_image, R.id.field_project_scanning})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.field_project_synchronous_layout:
                getProjectList();
                break;
            case R.id.search_image:
                // Same rules as the keyboard search action: blank text is ignored, otherwise the
                // search starts and the field is cleared.
                String value = searchEdit.getText().toString().trim();
                if (value.equals("")) {
                    return;
                }
                searchProject(value);
                searchEdit.setText("");
                break;
            case R.id.field_project_scanning:
                goScan();

                break;
        }
    }

    /**
     * Offline, the screen is built straight from local data and the role id already stored in
     * DataCenter.
     */
    @Override
    public void noNetwork() {
        init();
    }

    /**
     * Online, the profile is fetched first and its callback calls init, so the role id is updated
     * before the screen is built.
     */
    @Override
    public void Network() {
        setMyUserData();
    }
}
