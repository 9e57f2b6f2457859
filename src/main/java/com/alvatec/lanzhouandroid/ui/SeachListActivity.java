/*
 * Search screen that queries one of four sources as the user types: three remote name lists
 * through Services.wikipediaService (types 1, 2 and 3) and the local LitePal table of
 * WikipediaLite labels (type 4). The int type comes first from the launching intent and then from
 * the spinner, and it picks the source. Every query path writes SearchBaen rows into mList, which
 * WindowAdapter displays. Tapping a remote row resolves its name to the first remote match and
 * opens PlantDetail2, PlantKnowDetailsActivity or GrasslandDetail2; tapping a local row returns
 * the label to the caller through setResult. Remote replies are checked against requestSeq so an
 * older reply cannot overwrite newer results.
 */
package com.alvatec.lanzhouandroid.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.SearchBaen;
import com.alvatec.lanzhouandroid.data.litepal.bean.WikipediaLite;
import com.alvatec.lanzhouandroid.ui.grassland.GrasslandDetail2;
import com.alvatec.lanzhouandroid.ui.plant.PlantDetail2;
import com.alvatec.lanzhouandroid.ui.plantknowledge.PlantKnowDetailsActivity;
import com.alvatec.lanzhouandroid.widget.StatusBarUtil;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.GrasslandType;
import zenvavik.bean.Knowledge;
import zenvavik.bean.litepal.Wikipedia;
import zenvavik.service.Services;

import org.litepal.LitePal;

public class SeachListActivity extends BaseActivity {
    @BindView(R.id.search_spinner)
    Spinner searchSpinner;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_image)
    ImageView searchImage;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.search_closs)
    TextView searchCloss;
    @BindView(R.id.search_list)
    ListView searchList;
    @BindView(R.id.search_spinner_layout)
    LinearLayout searchSpinnerLayout;
    /**
     * Backing list shared with windowAdapter. Each change must be followed by
     * notifyDataSetChanged, because the item click handler reads rows back from here by position.
     */
    private List<SearchBaen> mList;
    private WindowAdapter windowAdapter;
    /**
     * Source selector. Values 1 to 3 pick the remote lists and 4 picks the local table; any other
     * value makes the search handlers do nothing. It starts from the "type" extra (default 0) and
     * is overwritten by a spinner selection as position + 1.
     */
    private int type = 0;
    /**
     * Incremented for every remote list query and whenever the list is cleared; only the reply to
     * the latest query may refill mList.
     */
    private int requestSeq = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_layout);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        // Focuses the field and keeps the soft keyboard visible so typing can start at once.
        showSoftInputFromWindow(this, searchEdit);
        // initData must come before initLister, since every listener set up there uses mList and
        // windowAdapter.
        initData();
        setStatusBar();
        initLister();
    }

    private void initData() {
        // While mList is empty the ListView shows the search_prompt view instead of rows.
        searchList.setEmptyView(findViewById(R.id.search_prompt));
        mList = new ArrayList<>();
        windowAdapter = new WindowAdapter(this, mList);
        searchList.setAdapter(windowAdapter);
        // Spinner positions are type - 1, so types 1 to 3 preselect positions 0 to 2. Type 4 hides
        // the spinner row, which keeps a local search from switching source.
        if (type != 4)
            searchSpinner.setSelection(type - 1);
        else
            searchSpinnerLayout.setVisibility(View.GONE);

    }

    private void initLister() {

        // Only afterTextChanged acts; the other two callbacks are required by TextWatcher and are
        // left empty.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The key is not trimmed here, unlike the spinner and search-button paths, so text
                // made only of spaces is still sent as a query.
                String key = editable.toString();
                // Bumping requestSeq before clearing makes any reply still in flight fail its
                // sequence check, so it cannot refill the list after the field was emptied.
                if (key.isEmpty()) {
                    requestSeq++;
                    mList.clear();
                    windowAdapter.notifyDataSetChanged();
                    return;
                }
                // Every edit starts a new query. Remote replies arrive asynchronously; only the
                // reply to the latest query clears and refills mList.
                switch (type) {
                    case 1:
                        getSerachList(key);
                        break;
                    case 2:
                        getArticlesList(key);
                        break;
                    case 3:
                        getGrasslandList(key);
                        break;
                    case 4:
                        // The local search runs synchronously on the UI thread and replaces mList
                        // at once; it does not advance requestSeq.
                        getLitePalList(key);
                    default:
                        break;
                }
            }
        });
        searchSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // Spinner position p becomes type p + 1, for example position 2 gives type 3. The
                // current text is then searched again under the new source so the list matches the
                // selection.
                type = arg2 + 1;
                String key = searchEdit.getText().toString().trim();
                if (key.isEmpty()) {
                    requestSeq++;
                    mList.clear();
                    windowAdapter.notifyDataSetChanged();
                    return;
                }
                switch (type) {
                    case 1:
                        getSerachList(key);
                        break;
                    case 2:
                        getArticlesList(key);
                        break;
                    case 3:
                        getGrasslandList(key);
                        break;
                    case 4:
                        getLitePalList(key);
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Each row is acted on by its own stored type, which was fixed when the row was built, not
        // by the current spinner type.
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mList directly, which stays aligned with the adapter as long
                // as every change to mList is followed by notifyDataSetChanged.
                SearchBaen baen = mList.get(i);
                switch (baen.getType()) {
                    case 1:
                        getPlantName(baen.getName());
                        break;
                    case 2:
                        getArticlesName(baen.getName());
                        break;
                    case 3:
                        getGrasslandName(baen.getName());
                        break;
                    case 4:
                        // Puts the label on the launching intent under SEACHLIIST and returns it
                        // with RESULT_OK. Only a caller that used launcher2 receives it.
                        setResult(RESULT_OK, getIntent().putExtra(SEACHLIIST, baen.getName()));
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Result extra key that carries the chosen local label back to the caller.
     */
    public static final String SEACHLIIST="seachlsit";

    private void getLitePalList(String name){
        // SQL LIKE with % on both sides matches labelName containing the text anywhere. Any % or _
        // typed by the user acts as a wildcard. An empty result leaves the list cleared.
        List<WikipediaLite> list = LitePal.where("labelName like ?", "%" + name + "%").find(WikipediaLite.class);
        mList.clear();
        for (int i = 0 ; i < list.size(); i++){
            WikipediaLite content = list.get(i);
            // Each row gets type 4, so a tap returns the label instead of opening a detail screen.
            mList.add(new SearchBaen(content.getLabelName(),4));
        }
        windowAdapter.notifyDataSetChanged();
    }
    /**
     * 打开输入法
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the window to show the keyboard whenever it gains
        // focus, not just once.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    private void getPlantName(String name) {

        // Resolves the tapped name and opens PlantDetail2 with the first content entry's label. An
        // empty or null content list, or an error reply, leaves the search screen open and
        // unchanged.
        Services.wikipediaService.getPlantNameList(name).enqueue(new ListenerCallback<Response<Wikipedia>>() {
            @Override
            public void onResponse(Response<Wikipedia> response) {
                Wikipedia payload = response.getPayload();
                List<Wikipedia.ContentBean> content = payload.getContent();
                if (content != null && content.size() != 0) {
                    // Only the first match is used; a reply with three entries opens the detail
                    // for entry 0.
                    Wikipedia.ContentBean contentBean = content.get(0);
                    PlantDetail2.launcher(SeachListActivity.this, contentBean.getLabelName());
                    // Finishing removes the search screen from the back stack, so back from the
                    // detail returns to whatever launched the search.
                    finish();
                }
            }

            @Override
            public void onErrorResponse(InvocationError error) {

            }
        });
    }
    private void getArticlesName(String name) {

        // Opens PlantKnowDetailsActivity with the id of the first returned Knowledge and then
        // finishes. An empty reply does nothing.
        Services.wikipediaService.getArticlesName(name).enqueue(new ListenerCallback<Response<List<Knowledge>>>() {
            @Override
            public void onResponse(Response<List<Knowledge>> response) {
                List<Knowledge> payload = response.getPayload();
                if (payload != null && payload.size() != 0) {
                    Knowledge contentBean = payload.get(0);
                    PlantKnowDetailsActivity.launcher(SeachListActivity.this, contentBean.getId());
                    finish();
                }
            }
            @Override
            public void onErrorResponse(InvocationError error) {

            }
        });
    }
    private void getGrasslandName(String name) {

        // Opens GrasslandDetail2 with the first match's id. On this path the search screen stays
        // on the back stack.
        Services.wikipediaService.getGrasslandName(name).enqueue(new ListenerCallback<Response<List<GrasslandType>>>() {
            @Override
            public void onResponse(Response<List<GrasslandType>> response) {
                List<GrasslandType> payload = response.getPayload();
                if (payload != null && payload.size() != 0) {
                    GrasslandType contentBean = payload.get(0);
                    GrasslandDetail2.launcher(SeachListActivity.this, contentBean.getId());
                }
            }
            @Override
            public void onErrorResponse(InvocationError error) {

            }
        });

    }

    /**
     * Items take the value of type when the request was sent, not when the reply arrives.
     */
    private void getSerachList(String name) {

        // Pre-incrementing gives this request a new number and makes it the latest, so any older
        // reply now fails its check. Example: typing "a" then "ab" sends seq 1 and then seq 2; if
        // reply 1 arrives after reply 2, 1 != 2 and it is dropped.
        final int seq = ++requestSeq;
        // Captured at send time so the rows keep the source they came from even if the spinner
        // changes before the reply arrives.
        final int requestType = type;
        Services.wikipediaService.getNameList(name).enqueue(new ListenerCallback<Response<List<String>>>() {
            @Override
            public void onResponse(Response<List<String>> response) {
                // Stale reply: a newer query or a clear has happened since this one was sent.
                if (seq != requestSeq) return;
                // The list is cleared only here, not when the request is sent, so the previous
                // results stay visible until newer ones arrive.
                mList.clear();
                List<String> payload = response.getPayload();
                for (int i = 0; i < payload.size(); i++) {
                    mList.add(new SearchBaen(payload.get(i), requestType));
                }
                windowAdapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(InvocationError error) {

            }
        });

    }

    private void getArticlesList(String name) {

        // Uses the same sequence and type capture as getSerachList, against the article name list.
        final int seq = ++requestSeq;
        final int requestType = type;
        Services.wikipediaService.getArticlesList(name).enqueue(new ListenerCallback<Response<List<String>>>() {
            @Override
            public void onResponse(Response<List<String>> response) {
                if (seq != requestSeq) return;
                mList.clear();
                List<String> payload = response.getPayload();
                for (int i = 0; i < payload.size(); i++) {
                    mList.add(new SearchBaen(payload.get(i), requestType));
                }
                windowAdapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(InvocationError error) {

            }
        });

    }
    private void getGrasslandList(String name) {

        // Uses the same sequence and type capture as getSerachList, against the grassland name
        // list.
        final int seq = ++requestSeq;
        final int requestType = type;
        Services.wikipediaService.getGrasslandList(name).enqueue(new ListenerCallback<Response<List<String>>>() {
            @Override
            public void onResponse(Response<List<String>> response) {
                if (seq != requestSeq) return;
                mList.clear();
                List<String> payload = response.getPayload();
                for (int i = 0; i < payload.size(); i++) {
                    mList.add(new SearchBaen(payload.get(i), requestType));
                }
                windowAdapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(InvocationError error) {

            }
        });

    }

    /**
     * Plain start with no result expected. Use launcher2 when the caller needs the SEACHLIIST
     * label from a type 4 search.
     */
    public static void launcher(Context context, int type) {
        Intent intent = new Intent(context, SeachListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Starts the screen for a result. The caller's onActivityResult gets RESULT_OK with the
     * SEACHLIIST extra under REQUESTCODE when a local row is tapped.
     */
    public static void launcher2(Activity activity, int type, int REQUESTCODE) {
        Intent intent = new Intent(activity, SeachListActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent,REQUESTCODE);
    }

    private void setStatusBar() {
        // Makes the status bar translucent with dark icons. When the dark theme call returns
        // false, the bar is tinted black at partial alpha (0x55) instead.
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    /**
     * One handler serves the three views wired by the binding class. Close finishes, the image
     * reruns the search on the trimmed text, and the spinner row opens the dropdown.
     */
    @OnClick({R.id.search_closs, R.id.search_image, R.id.search_spinner_layout})
    public void onViewClicked(View view) {
        String key;
        switch (view.getId()) {
            case R.id.search_closs:
                finish();
                break;
            case R.id.search_image:
                key = searchEdit.getText().toString().trim();
                if (key.isEmpty()) {
                    requestSeq++;
                    mList.clear();
                    windowAdapter.notifyDataSetChanged();
                    return;
                }
                switch (type) {
                    case 1:
                        getSerachList(key);
                        break;
                    case 2:
                        getArticlesList(key);
                        break;
                    case 3:
                        getGrasslandList(key);
                        break;
                    case 4:
                        getLitePalList(key);
                    default:
                        break;
                }
                break;
            case R.id.search_spinner_layout:
                // Lets a tap anywhere on the spinner's row open its dropdown, not only a tap on
                // the spinner itself.
                searchSpinner.performClick();
                break;
        }
    }
}
