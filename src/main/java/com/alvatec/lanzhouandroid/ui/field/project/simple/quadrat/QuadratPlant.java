/*
 * A fragment for a quadrat's plant survey that shows and edits measurements stored through
 * LitePal, every query keyed by quadrat_base's id. Three grids hold Multi_record readings of type
 * 1, 2 and 3 with a live average each. A coverage section sends a photo to the online identify
 * service and keeps the result in one CoverageL row. A species list builds one card per Frequency
 * row and writes each card edit straight back. The hosting QuadratInformationForm delivers photo
 * paths and recognized species through callbacks registered in initLister, while the
 * QuadratCoverage and onQuadratPlant listeners let the host start picture picking and manual
 * adding. The lifecycle sets the order: onCreate restores the records, onCreateView binds the
 * views, onActivityCreated loads data and registers listeners, and onResume rebuilds the species
 * list.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.quadrat;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.litepal.bean.Classify_log;
import com.alvatec.lanzhouandroid.data.litepal.bean.CoverageL;
import com.alvatec.lanzhouandroid.data.litepal.bean.Frequency;
import com.alvatec.lanzhouandroid.data.litepal.bean.Grass_Classify;
import com.alvatec.lanzhouandroid.data.litepal.bean.Multi_record;
import com.alvatec.lanzhouandroid.data.litepal.bean.Quadrat;
import com.alvatec.lanzhouandroid.data.litepal.bean.Quadrat_base;
import com.alvatec.lanzhouandroid.data.litepal.bean.Resoure;
import com.alvatec.lanzhouandroid.ui.BaseDialog;
import com.alvatec.lanzhouandroid.ui.BaseFragment;
import com.alvatec.lanzhouandroid.ui.ImageDialog;
import com.alvatec.lanzhouandroid.ui.discernment.DiscernActivity;
import com.alvatec.lanzhouandroid.util.BitmapUtils;
import com.alvatec.lanzhouandroid.util.FileUtils;
import com.alvatec.lanzhouandroid.util.NetWorkErrorUtils;
import com.alvatec.lanzhouandroid.util.SystemUtils;
import com.alvatec.lanzhouandroid.util.ToastUtils;
import com.alvatec.lanzhouandroid.widget.AutoFixedHeightGridView;
import com.alvatec.lanzhouandroid.widget.MyListView;
import com.alvatec.lanzhouandroid.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import zenvavik.bean.Coverage;
import zenvavik.bean.post.Image;
import zenvavik.service.Services;

import org.litepal.LitePal;

/**
 * 物种调查
 */
public class QuadratPlant extends BaseFragment {
    @BindView(R.id.quadrat_plant_leaf_area)
    AutoFixedHeightGridView quadratPlantLeafArea;
    @BindView(R.id.quadrat_plant_grass_high)
    AutoFixedHeightGridView quadratPlantGrassHigh;
    @BindView(R.id.quadrat_plant_chlorophyll)
    AutoFixedHeightGridView quadratPlantChlorophyll;
    @BindView(R.id.quadrat_plant_leaf_area_average)
    TextView quadratPlantLeafAreaAverage;
    @BindView(R.id.quadrat_plant_grass_high_average)
    TextView quadratPlantGrassHighAverage;
    @BindView(R.id.quadrat_plant_chlorophyll_average)
    TextView quadratPlantChlorophyllAverage;
    /**
     * Shows the coverage percentage the service recognized, with two decimals; the editable
     * corrected value lives in quadratPlantCoverageMvalue.
     */
    @BindView(R.id.quadrat_plant_coverage_value)
    TextView quadratPlantCoverageValue;

    /**
     * Holds quadrat_base's plant_number as an integer, which its focus listener parses and saves.
     */
    @BindView(R.id.quadrat_plant_species)
    EditText quadratPlantSpecies;
    /**
     * Shows quadrat_base's classify_Number, which onSelectSpecies and the delete dialog keep in
     * step with plant_number.
     */
    @BindView(R.id.quadrat_plant_classify)
    TextView quadratPlantClassify;
    @BindView(R.id.quadrat_plant_question)
    Button quadratPlantQuestion;

    /**
     * Shows the local photo sent for recognition; tapping it opens the image dialog at index 0.
     */
    @BindView(R.id.quadrat_plant_coverage_image1)
    RoundImageView quadratPlantCoverageImage1;
    /**
     * Shows the visualization image the service returned, or its saved local copy; tapping it
     * opens the image dialog at index 1.
     */
    @BindView(R.id.quadrat_plant_coverage_image2)
    RoundImageView quadratPlantCoverageImage2;
    @BindView(R.id.quadrat_plant_coverage_add)
    RoundImageView quadratPlantCoverageAdd;
    /**
     * Corrected coverage percentage; init caps typed values at 100, and on focus loss it is stored
     * as a fraction in CoverageL.modify.
     */
    @BindView(R.id.quadrat_plant_coverage_mvalue)
    EditText quadratPlantCoverageMvalue;
    @BindView(R.id.quadrat_plant_coverage_layout1)
    LinearLayout quadratPlantCoverageLayout1;
    @BindView(R.id.quadrat_plant_coverage_layout2)
    LinearLayout quadratPlantCoverageLayout2;

    /**
     * Species cards built by initSpeciesData from this quadrat's Frequency rows.
     */
    @BindView(R.id.quadrat_plant_list)
    MyListView quadratPlantList;
    @BindView(R.id.quadrat_plant_list_add)
    LinearLayout quadratPlantListAdd;
    /**
     * Every LitePal query in this fragment filters on this record's id, whether as quadratId,
     * quadrat_id or quadrat_record_id.
     */
    private Quadrat_base quadrat_base;
    private Quadrat quadrat;
    private QuadratInformationForm quadratInformationForm;
    /**
     * Readings per grid, split by Multi_record type; a null entry stands for a cell with no saved
     * record yet, which setMultiList replaces with a saved record once the cell is edited.
     */
    private List<Multi_record> mLeafAreaList;
    private List<Multi_record> mGrassHighList;
    private List<Multi_record> mChlorophyllList;
    private InputAdapter mLeafAreaAdapter;
    private InputAdapter mGrassHighAdapter;
    private InputAdapter mChlorophyllAdapter;
    /**
     * Host listener that starts picture taking or picking; it receives 1 or 2 from the bottom
     * dialog and the ImageDialog's code otherwise, so it must be set before those clicks.
     */
    private QuadratCoverage quadratCoverage;
    private List<Species> mSpecies;
    private SpeciesAdapter mSpeciesAdapter;

    /**
     * Set only by the four-argument setDialog so that its caller's listeners can dismiss it; the
     * no-argument setDialog uses a local of the same name instead.
     */
    private Dialog mCameraDialog;
    /**
     * Created anew for each photo in onResult and dismissed in both service callbacks of
     * onTackCoverage.
     */
    private ProgressDialog mDialog;
    private static final int FIX_SIDE = 500;
    /**
     * Host listener for the manual-add choice; setmOnQuadratPlant must run before that choice is
     * tapped.
     */
    private onQuadratPlant mOnQuadratPlant;

    /**
     * Delegates to the three-argument constructor, so both records must be non-null here.
     */
    public static QuadratPlant newInstance(Quadrat_base quadrat_base, Quadrat quadrat, QuadratInformationForm quadratInformationForm) {
        return new QuadratPlant(quadrat_base, quadrat, quadratInformationForm);
    }

    /**
     * Used when the system recreates the fragment; the records are then loaded in onCreate from
     * the ids kept in the arguments.
     */
    public QuadratPlant() {
    }

    /**
     * Also keeps the ids of the records in the arguments, so a fragment the system recreates
     * (through the empty constructor) finds them again in onCreate, and the form is its activity.
     */
    public QuadratPlant(Quadrat_base quadrat_base, Quadrat quadrat, QuadratInformationForm quadratInformationForm) {
        this.quadrat_base = quadrat_base;
        this.quadrat = quadrat;
        this.quadratInformationForm = quadratInformationForm;
        Bundle args = new Bundle();
        // Both getId calls need quadrat_base and quadrat to be non-null.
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
        // The form is always taken from the activity, even when one was passed in, so the hosting
        // activity must be a QuadratInformationForm or the cast throws ClassCastException.
        quadratInformationForm = (QuadratInformationForm) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.quadrat_plant_fragment, container, false);
        // Binding has to happen before init, since init and everything after it use the @BindView
        // fields.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // The corrected coverage is a percentage, so 100 is its ceiling.
        addTextNumber(quadratPlantCoverageMvalue, 100);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both steps need the bound views and the host activity; initLister registers callbacks on
        // quadratInformationForm, which onCreate takes from the activity.
        initData();
        initLister();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume picks up species cards added while another screen was in
        // front.
        initSpeciesData();
    }

    /**
     * Clamps the field to the given maximum after each edit; with a cap of 100, typing "150"
     * becomes "100" with the cursor moved to the end, after index 3. The setText call fires the
     * watcher again, but "100" is not above the cap, so the recursion stops there.
     */
    private void addTextNumber(EditText editText, final int Number) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = editText.getText().toString().trim();
                // An empty field is left alone, and a lone "." is skipped because Double.valueOf
                // would throw NumberFormatException on it.
                if (!value.isEmpty() && !value.equals(".")) {
                    Double number = Double.valueOf(value);
                    if (number > Number) {
                        editText.setText("" + Number);
                        editText.setSelection(("" + Number).length());
                    }
                }
            }
        });
    }

    private void initLister() {
        // When the corrected value loses focus it is saved into this quadrat's CoverageL row.
        quadratPlantCoverageMvalue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String mValue = quadratPlantCoverageMvalue.getText().toString().trim();
                    // Values beginning with a dot, such as ".5", are not saved.
                    if (!mValue.equals("") && !mValue.startsWith(".")) {
                        // get(0) needs a CoverageL row for this quadrat to exist; onTackCoverage
                        // creates one once a recognition succeeds.
                        List<CoverageL> Coveragelist = LitePal.where("quadratId = ?", "" + quadrat_base.getId()).find(CoverageL.class);
                        double modify = Double.parseDouble(mValue);
                        CoverageL coverageL = Coveragelist.get(0);
                        // Stored as a fraction with four decimals: 85.5 becomes "0.8550", which
                        // initData multiplies back to "85.50".
                        coverageL.setModify(String.format("%.4f", modify / 100));
                        coverageL.update(coverageL.getId());
                    }
                }
            }
        });
        // On focus loss the species count is parsed with Integer.parseInt, so the field must hold
        // a whole number, and it is saved to quadrat_base.
        quadratPlantSpecies.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!quadratPlantSpecies.getText().toString().trim().equals("")) {
                        quadrat_base.setPlant_number(Integer.parseInt(quadratPlantSpecies.getText().toString().trim()));
                        quadrat_base.update(quadrat_base.getId());
                    }
                }
            }
        });
        // The form calls onResult with the local path of a coverage photo and onSelectSpecies with
        // a recognized species name.
        quadratInformationForm.setQuadratInformation2(new QuadratInformationForm.quadratInformation() {
            @Override
            public void onResult(final String path, String quadrat_number, String indexNumber, String coverage) {
                // The add button is hidden and the local photo shown at once, before recognition
                // starts.
                quadratPlantCoverageAdd.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("file://" + path, quadratPlantCoverageImage1);
                // A non-cancellable progress dialog blocks input until onTackCoverage's response
                // or error dismisses it.
                mDialog = new ProgressDialog(getContext());
                mDialog.setMessage("识别中请稍后...");
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
                // The file is decoded off the main thread and onPostExecute hands the bitmap back
                // on the main thread; THREAD_POOL_EXECUTOR keeps the task from queuing behind
                // other AsyncTasks on the default serial executor.
                new AsyncTask<String, Integer, Bitmap>() {

                    @Override
                    protected Bitmap doInBackground(String... strings) {
                        // BitmapFactory.decodeFile returns null when the file cannot be decoded.
                        Bitmap bitmap = BitmapFactory.decodeFile(strings[0]);
                        return bitmap;
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        onTackCoverage(bitmap, path);
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, path);
            }

            @Override
            public void onSelectSpecies(String species) {
                // Counts sightings per plant name within the quadrat: the first saves a Frequency
                // with original_value 1, and each later one adds 1, so a second selection of the
                // same name gives 2.
                List<Frequency> frequency = LitePal.where(" plant_name = ? and quadrat_id = ?", species, "" + quadrat_base.getId()).find(Frequency.class);
                if (frequency.size() == 0) {
                    Frequency frequency1 = new Frequency();
                    frequency1.setPlant_name(species);
                    frequency1.setQuadrat_id(quadrat_base.getId());
                    frequency1.setOriginal_value(1f);
                    frequency1.save();
                } else {
                    Frequency frequency1 = frequency.get(0);
                    frequency1.setOriginal_value(frequency1.getOriginal_value() + 1);
                    frequency1.update(frequency1.getId());
                }
                // Both counters are then set to the number of Frequency rows for the quadrat;
                // three rows make both 3.
                List<Frequency> list = LitePal.where("quadrat_id = ?", "" + quadrat_base.getId()).find(Frequency.class);
                quadrat_base.setClassify_Number(list.size());
                quadrat_base.setPlant_number(list.size());
                quadrat_base.update(quadrat_base.getId());
                quadratPlantClassify.setText("" + quadrat_base.getClassify_Number());
                quadratPlantSpecies.setText("" + quadrat_base.getPlant_number());
            }
        });
    }

    /**
     * Encodes the photo as Base64, sends it to the identify service, and on success shows the
     * result, upserts the CoverageL row and saves a local copy of the visualization image.
     */
    private void onTackCoverage(final Bitmap mBitmap, final String path) {
        String base64 = BitmapUtils.convertToBase64(mBitmap);
        // Line breaks are removed so the image goes out as one unbroken Base64 string.
        base64 = base64.replace("\n", "");
        Services.identifyService.IdentifyCoverage(new Image(base64)).enqueue(new ListenerCallback<Response<List<Coverage>>>() {
            @Override
            public void onResponse(Response<List<Coverage>> errCode) {
                // Only the first Coverage in the payload is used; its number is a fraction shown
                // as a percentage, so 0.4567 displays as "45.67".
                final Coverage coverage = errCode.getPayload().get(0);
                ImageLoader.getInstance().displayImage(coverage.getVisualizeModel().getPictureSmall(), quadratPlantCoverageImage2);
                quadratPlantCoverageValue.setText(String.format("%.2f", coverage.getNumber() * 100));
                // The corrected value starts out equal to the recognized one, and the field's
                // watcher caps it at 100.
                quadratPlantCoverageMvalue.setText(String.format("%.2f", coverage.getNumber() * 100));

                // Upsert: the quadrat's first CoverageL row takes the new result and photo path,
                // or a new row keyed by this quadrat's id is saved.
                List<CoverageL> coverageLS = LitePal.where("quadratId = ?", "" + quadrat_base.getId()).find(CoverageL.class);
                if (coverageLS.size() > 0) {
                    CoverageL coverageL = coverageLS.get(0);
                    coverageL.setCoverage(coverage);
                    coverageL.setPath(path);
                    coverageL.update(coverageL.getId());
                } else {
                    CoverageL coverageL = new CoverageL();
                    coverageL.setCoverage(coverage);
                    coverageL.setPath(path);
                    coverageL.setQuadratId(quadrat_base.getId());
                    coverageL.save();
                }
                // The visualization image is downloaded and written to the user directory under a
                // random UUID name on a separate thread, so the network and file work stay off the
                // main thread.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        Bitmap bitmap = FileUtils.returnBitmap(coverage.getVisualizeModel().getPictureSmall());
                        String uuid = UUID.randomUUID().toString();
                        String visualize = "";
                        try {
                            //保存局部图片
                            visualize = FileUtils.saveFile(bitmap, FileUtils.getUserSrcDir(), uuid + "_wiki.jpg");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The row saved just above on the main thread normally exists by now, so
                        // this lookup updates it with the local image path.
                        List<CoverageL> coverageLS = LitePal.where("quadratId = ?", "" + quadrat_base.getId()).find(CoverageL.class);
                        if (coverageLS.size() > 0) {
                            CoverageL coverageL = coverageLS.get(0);
                            coverageL.setVisualizePath(visualize);
                            coverageL.update(coverageL.getId());
                        } else {
                            CoverageL coverageL = new CoverageL();
                            coverageL.setVisualizePath(visualize);
                            coverageL.save();
                        }
                    }
                }.start();
                // The coverage section is revealed only on success, after the row has been stored,
                // and the progress dialog is dismissed last.
                quadratPlantCoverageLayout1.setVisibility(View.VISIBLE);
                quadratPlantCoverageLayout2.setVisibility(View.VISIBLE);
                quadratPlantCoverageImage1.setVisibility(View.VISIBLE);
                quadratPlantCoverageImage2.setVisibility(View.VISIBLE);
                mDialog.dismiss();
            }

            @Override
            public void onErrorResponse(InvocationError errCode) {
                mDialog.dismiss();
                NetWorkErrorUtils.showToastOfNormalError(errCode);
            }
        });
    }

    @OnClick(R.id.quadrat_plant_list_add)
    public void onViewClicked() {
        setDialog("拍照添加", "手动添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DiscernActivity.class);
                // The quadrat's id travels under the key "quadratid".
                intent.putExtra("quadratid", quadrat_base.getId());
                startActivity(intent);
                //进行一些关闭对话框的操作
                if (mCameraDialog != null && mCameraDialog.isShowing()) {
                    mCameraDialog.dismiss();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs setmOnQuadratPlant to have run first.
                mOnQuadratPlant.addSpecies();
                //进行一些关闭对话框的操作
                if (mCameraDialog != null && mCameraDialog.isShowing()) {
                    mCameraDialog.dismiss();
                }
            }
        });
    }

    /**
     * Runs from onResume so cards added in DiscernActivity or elsewhere show up on return. It
     * reloads quadrat and quadrat_base from the database, replacing the instances passed to the
     * constructor (or, in a recreated fragment, loaded in onCreate).
     */
    private void initSpeciesData() {
        mSpecies = new ArrayList<>();
        mSpecies.clear();
        quadrat = LitePal.find(Quadrat.class, quadrat.getId());
        quadrat_base = LitePal.find(Quadrat_base.class, quadrat_base.getId());
        List<Frequency> frequencyList = LitePal.where("quadrat_id = ?", "" + quadrat_base.getId()).find(Frequency.class);
        if (frequencyList.size() > 0) {
            for (Frequency frequency : frequencyList) {
                // Heights are stored as one comma-separated string and padded to five entries:
                // "3,4" becomes ["3","4","","",""]. Each of the five passes adds at most one empty
                // entry, so shorter lists end with exactly five and longer lists are kept as they
                // are.
                List<String> Highs = new ArrayList<>();
                if (frequency.getHeights() != null) {
                    List<String> Heights = Arrays.asList(frequency.getHeights().split(","));
                    // Wrapped in an ArrayList because the list from Arrays.asList has a fixed
                    // size, and the add below would throw UnsupportedOperationException.
                    Highs = new ArrayList<>(Heights);
                }
                for (int i = 0; i < 5; i++) {
                    if (Highs.size() < 5) {
                        Highs.add("");
                    }
                }
                // Each card keeps the Frequency id so that later edits update that row; the
                // numeric columns become strings by concatenation, so a 0.0 weight shows as "0.0".
                mSpecies.add(new Species(frequency.getPlant_name(), 1, Highs, frequency.getOriginal_value(),
                        "" + frequency.getDry_weight(), "" + frequency.getFresh_weight(), "" + frequency.getCoverage(), frequency.getId()));
            }
        }
        // A classify_Number of -1 leaves both fields untouched.
        if (quadrat_base.getClassify_Number() != -1) {
            quadratPlantClassify.setText("" + quadrat_base.getClassify_Number());
            quadratPlantSpecies.setText("" + quadrat_base.getPlant_number());
        }
        // A fresh adapter is built on every resume and replaces the previous one on the list.
        mSpeciesAdapter = new SpeciesAdapter(getContext(), mSpecies);
        mSpeciesAdapter.setInputface(new SpeciesAdapter.Inputface() {
            @Override
            public void OnEditInput(String val, int position, int item) {
                Species species = mSpecies.get(position);
                List<String> Highs = species.getHighs();
                Highs.set(item, val);
                String Heights = "";
                for (String Height : Highs) {
                    if (!Height.equals("")) {
                        if (Heights.equals("")) {
                            Heights = Height;
                        } else {
                            Heights = Heights + "," + Height;
                        }
                    }
                }
                Frequency frequency;
                // An id of 0 marks a card with no saved row; a new Frequency, without a plant
                // name, is saved, and its id is copied to the card so that later edits update it
                // instead of saving again.
                if (species.getId() == 0) {
                    frequency = new Frequency();
                    frequency.setQuadrat_id(quadrat_base.getId());
                    frequency.setHeights(Heights);
                    frequency.save();
                } else {
                    frequency = LitePal.find(Frequency.class, species.getId());
                    frequency.setQuadrat_id(quadrat_base.getId());
                    frequency.setHeights(Heights);
                    frequency.update(frequency.getId());
                }
                species.setId(frequency.getId());
                mSpecies.set(position, species);
            }

            @Override
            public void OnDensity(String val, int position) {
                Species species = mSpecies.get(position);
                species.setDensity(Double.parseDouble(val));
                Frequency frequency;
                if (species.getId() == 0) {
                    frequency = new Frequency();
                    frequency.setQuadrat_id(quadrat_base.getId());
                    frequency.setOriginal_value((float)Double.parseDouble(val));
                    frequency.save();
                } else {
                    frequency = LitePal.find(Frequency.class, species.getId());
                    frequency.setQuadrat_id(quadrat_base.getId());
                    frequency.setOriginal_value((float)Double.parseDouble(val));
                    frequency.update(frequency.getId());
                }
                species.setId(frequency.getId());
                mSpecies.set(position, species);
            }

            @Override
            public void onDelete(final int index) {
                // Deletion always goes through the confirmation dialog.
                setDeleteDialog(index);
            }

            @Override
            public void onValue(int mIndex, int position, String value) {
                Species species = mSpecies.get(position);
                switch (mIndex) {
                    case 1:
                        species.setDry_weight(value);
                        break;
                    case 2:
                        species.setFresh_weight(value);
                        break;
                    case 3:
                        species.setCoverage(value);
                        break;
                }
                Frequency frequency;
                if (species.getId() == 0) {
                    frequency = new Frequency();
                    frequency.setQuadrat_id(quadrat_base.getId());
                    switch (mIndex) {
                        case 1:
                            frequency.setDry_weight(Double.parseDouble(value));
                            break;
                        case 2:
                            frequency.setFresh_weight(Double.parseDouble(value));
                            break;
                        case 3:
                            frequency.setCoverage(Double.parseDouble(value));
                            break;
                    }
                    frequency.save();
                } else {
                    frequency = LitePal.find(Frequency.class, species.getId());
                    frequency.setQuadrat_id(quadrat_base.getId());
                    switch (mIndex) {
                        case 1:
                            frequency.setDry_weight(Double.parseDouble(value));
                            break;
                        case 2:
                            frequency.setFresh_weight(Double.parseDouble(value));
                            break;
                        case 3:
                            frequency.setCoverage(Double.parseDouble(value));
                            break;
                    }
                    frequency.update(frequency.getId());
                }
                species.setId(frequency.getId());
                mSpecies.set(position, species);
            }
        });
        quadratPlantList.setAdapter(mSpeciesAdapter);
    }

    /**
     * After confirmation, removes the card's classification logs together with their
     * Grass_Classify rows, then the Resoure rows listed in image_ids, then the Frequency row and
     * the card.
     */
    private void setDeleteDialog(final int index) {
        BaseDialog dialog = BaseDialog.newInstance("提示", "是否确定删除此物种卡片");
        dialog.setOnBaseClick(new BaseDialog.OnBaseClick() {
            @Override
            public void onBaseOk(boolean isOk) {
                Species species = mSpecies.get(index);
                // The card must have a saved row, because its plant name drives the log lookup.
                Frequency frequency = LitePal.find(Frequency.class, species.getId());
                List<Classify_log> list = LitePal.where("quadrat_id = ? and plant_name = ?"
                        , "" + quadrat_base.getId(), frequency.getPlant_name()).find(Classify_log.class);
                for (Classify_log classify_log : list) {
                    LitePal.deleteAll(Grass_Classify.class, "classify_log_id = ?", "" + classify_log.getId());
                    LitePal.delete(Classify_log.class, classify_log.getId());
                }
                // image_ids is a comma-separated list of integer ids; "12,15" deletes Resoure rows
                // 12 and 15.
                String images_ids = frequency.getImage_ids();
                if (images_ids != null && !images_ids.isEmpty()) {
                    String[] split = images_ids.split(",");
                    for (String image_id : split) {
                        LitePal.delete(Resoure.class, Integer.parseInt(image_id));
                    }

                }
                LitePal.delete(Frequency.class, species.getId());
                mSpecies.remove(index);
                quadrat.update(quadrat.getId());
                mSpeciesAdapter.notifyDataSetChanged();
                // The counters are lowered by one rather than recounted, so 4 becomes 3 for both.
                int classifyNumber = quadrat_base.getClassify_Number() - 1;
                quadrat_base.setClassify_Number(classifyNumber);
                quadrat_base.setPlant_number(classifyNumber);
                quadrat_base.update(quadrat_base.getId());
                quadratPlantClassify.setText("" + quadrat_base.getClassify_Number());
                quadratPlantSpecies.setText("" + quadrat_base.getPlant_number());
            }
        });
        dialog.show(getChildFragmentManager(), "");
    }

    /**
     * Shows the help popup just below the anchor view; being focusable with a background drawable,
     * it closes on touches outside it or on back.
     */
    private void showPopupWindow(View v) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.my_popup_window, null);
        PopupWindow mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.setTouchable(true);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // PopupWindow消耗掉了，Activity的onTouch方法不会被触发
                return false;
            }
        });

        //显示PopupWindow
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x10000000));
        mPopupWindow.showAsDropDown(v);
    }

    /**
     * Dispatches the help, coverage add and coverage image clicks; the image index picks which
     * picture ImageDialog opens with.
     */
    @OnClick({R.id.quadrat_plant_question, R.id.quadrat_plant_coverage_add, R.id.quadrat_plant_coverage_image1, R.id.quadrat_plant_coverage_image2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.quadrat_plant_question:
                showPopupWindow(quadratPlantQuestion);
                break;
            case R.id.quadrat_plant_coverage_add:
                // Recognition needs the online service, so without a network only a toast appears.
                if (SystemUtils.checkNetworkState()) {
                    setDialog();
                } else {
                    ToastUtils.showShortToast("盖度识别仅允许在线使用");
                }
                break;
            case R.id.quadrat_plant_coverage_image1:
                setImageDialog(0);
                break;
            case R.id.quadrat_plant_coverage_image2:
                setImageDialog(1);
                break;
        }
    }

    /**
     * Builds the image list from the quadrat's CoverageL row, or an empty list when none exists,
     * and routes the dialog's choice: code 3 deletes the row and restores the add button, and any
     * other code goes to quadratCoverage.OnPictures.
     */
    private void setImageDialog(int index) {
        List<String> list = new ArrayList<>();
        List<CoverageL> coverageLS = LitePal.where("quadratId = ?", "" + quadrat_base.getId()).find(CoverageL.class);
        if (coverageLS.size() > 0) {
            CoverageL coverageL = coverageLS.get(0);
            list.add(coverageL.getPath());
            list.add(coverageL.getVisualizePath());
            list.add("");
        }
        ImageDialog dialog = new ImageDialog(list, index);
        dialog.setmImageInterface(new ImageDialog.imageInterface() {
            @Override
            public void imageBottomDialog(int position, int the) {
                if (the == 3) {
                    // Uses the list captured when the dialog opened, which needs a row to have
                    // existed then.
                    CoverageL coverageL = coverageLS.get(0);
                    LitePal.delete(CoverageL.class, coverageL.getId());
                    quadratPlantCoverageLayout1.setVisibility(View.GONE);
                    quadratPlantCoverageLayout2.setVisibility(View.GONE);
                    quadratPlantCoverageImage1.setVisibility(View.GONE);
                    quadratPlantCoverageImage2.setVisibility(View.GONE);
                    quadratPlantCoverageAdd.setVisibility(View.VISIBLE);

                } else {
                    quadratCoverage.OnPictures(the);
                }
            }
        });
        dialog.show(getChildFragmentManager(), "");
    }

    public void setmOnQuadratPlant(onQuadratPlant mOnQuadratPlant) {
        this.mOnQuadratPlant = mOnQuadratPlant;
    }

    /**
     * Implemented by the host to open its own screen for adding a species card by hand.
     */
    public interface onQuadratPlant {
        void addSpecies();
    }

    /**
     * Empty overrides of the network hooks BaseFragment declares.
     */
    @Override
    public void noNetwork() {

    }

    @Override
    public void Network() {

    }

    /**
     * Averages the non-null records, parsing each value with Double.parseDouble: values 2 and 3
     * plus a null slot give 5 / 2 = "2.50". A zero sum returns "0", so all-zero readings show "0"
     * instead of "0.00".
     */
    private String getAverage(List<Multi_record> list) {
        double sum = 0;
        int number = 0;
        for (Multi_record multi_record : list) {
            if (multi_record != null) {
                double value = Double.parseDouble(multi_record.getValue());
                sum += value;
                number++;
            }
        }
        if (sum != 0 && number != 0) {
            return String.format("%.2f", sum / number);
        }
        return "0";
    }

    /**
     * Appends one empty cell, giving each grid a blank input after its saved records.
     */
    public void addList(List<Multi_record> list) {
        list.add(null);
    }

    private void initData() {
        List<CoverageL> coverageLS = LitePal.where("quadratId = ?", "" + quadrat_base.getId()).find(CoverageL.class);
        if (coverageLS.size() > 0) {
            CoverageL coverageL = coverageLS.get(0);
            quadratPlantCoverageAdd.setVisibility(View.GONE);
            quadratPlantCoverageImage1.setVisibility(View.VISIBLE);
            quadratPlantCoverageImage2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage("file://" + coverageL.getPath(), quadratPlantCoverageImage1);
            ImageLoader.getInstance().displayImage("file://" + coverageL.getVisualizePath(), quadratPlantCoverageImage2);
            quadratPlantCoverageValue.setText(String.format("%.2f", coverageL.getNumber() * 100));
            if (coverageL.getModify() != null && !coverageL.getModify().isEmpty()) {
                // The stored "0.8550" displays as "85.50".
                Double modify = Double.parseDouble(coverageL.getModify()) * 100;
                quadratPlantCoverageMvalue.setText(String.format("%.2f", modify));
            }
            quadratPlantCoverageLayout1.setVisibility(View.VISIBLE);
            quadratPlantCoverageLayout2.setVisibility(View.VISIBLE);
        }
        // -1 means no value yet, so the fields keep their empty text.
        if (quadrat_base.getPlant_number() != -1) {
            quadratPlantSpecies.setText("" + quadrat_base.getPlant_number());
        }
        if (quadrat_base.getClassify_Number() != -1) {
            quadratPlantClassify.setText("" + quadrat_base.getClassify_Number());
        }
        mLeafAreaList = new ArrayList<>();
        mGrassHighList = new ArrayList<>();
        mChlorophyllList = new ArrayList<>();
        // Readings are split by type: 1 grass height, 2 leaf area, 3 chlorophyll, the same codes
        // setMultiList saves. Records of any other type are ignored.
        List<Multi_record> multi_records = LitePal.where("quadrat_record_id = ?", "" + quadrat_base.getId()).find(Multi_record.class);
        for (Multi_record multi_record : multi_records) {
            switch (multi_record.getType()) {
                case 1:
                    mGrassHighList.add(multi_record);
                    break;
                case 2:
                    mLeafAreaList.add(multi_record);
                    break;
                case 3:
                    mChlorophyllList.add(multi_record);
                    break;
            }
        }
        // Averages come first, from the saved records only; the null cells added next are skipped
        // by getAverage anyway.
        quadratPlantLeafAreaAverage.setText(getAverage(mLeafAreaList));
        quadratPlantGrassHighAverage.setText(getAverage(mGrassHighList));
        quadratPlantChlorophyllAverage.setText(getAverage(mChlorophyllList));
        addList(mLeafAreaList);
        addList(mGrassHighList);
        addList(mChlorophyllList);
        mLeafAreaAdapter = new InputAdapter(getContext(), mLeafAreaList);
        // Each grid's adapter saves an edited cell and refreshes its average, or appends a new
        // empty cell on add.
        mLeafAreaAdapter.setInputface(new InputAdapter.Inputface() {
            @Override
            public void OnEditInput(String value, int position) {
                setMultiList(mLeafAreaList, position, value, 2, quadratPlantLeafAreaAverage);
            }

            @Override
            public void OnAddInput() {
                mLeafAreaList.add(null);
                mLeafAreaAdapter.notifyDataSetChanged();
            }
        });
        mGrassHighAdapter = new InputAdapter(getContext(), mGrassHighList);
        mGrassHighAdapter.setInputface(new InputAdapter.Inputface() {
            @Override
            public void OnEditInput(String value, int position) {
                setMultiList(mGrassHighList, position, value, 1, quadratPlantGrassHighAverage);

            }

            @Override
            public void OnAddInput() {
                mGrassHighList.add(null);
                mGrassHighAdapter.notifyDataSetChanged();
            }
        });
        mChlorophyllAdapter = new InputAdapter(getContext(), mChlorophyllList);
        mChlorophyllAdapter.setInputface(new InputAdapter.Inputface() {
            @Override
            public void OnEditInput(String value, int position) {
                setMultiList(mChlorophyllList, position, value, 3, quadratPlantChlorophyllAverage);

            }

            @Override
            public void OnAddInput() {
                mChlorophyllList.add(null);
                mChlorophyllAdapter.notifyDataSetChanged();
            }
        });
        quadratPlantLeafArea.setAdapter(mLeafAreaAdapter);
        quadratPlantGrassHigh.setAdapter(mGrassHighAdapter);
        quadratPlantChlorophyll.setAdapter(mChlorophyllAdapter);
    }

    /**
     * Saves one grid cell: a null slot becomes a new Multi_record, an existing one is updated, and
     * the slot is replaced so that the next edit of the same cell updates that row instead of
     * saving another. The average is then recomputed from the whole list.
     */
    private void setMultiList(List<Multi_record> list, int position, String value, int type, TextView textView) {
        Multi_record multi_record = list.get(position);
        if (multi_record == null) {
            multi_record = new Multi_record();
            multi_record.setQuadrat_record_id(quadrat_base.getId());
            multi_record.setValue(value);
            multi_record.setType(type);
            multi_record.save();
        } else {
            multi_record.setQuadrat_record_id(quadrat_base.getId());
            multi_record.setValue(value);
            multi_record.setType(type);
            multi_record.update(multi_record.getId());
        }
        list.set(position, multi_record);
        textView.setText(getAverage(list));
    }

    /**
     * Host callback for picture actions: 1 from the album choice, 2 from the camera choice, or the
     * ImageDialog's code.
     */
    public interface QuadratCoverage {
        void OnPictures(int mType);
    }

    public void setQuadratCoverage(QuadratCoverage quadratCoverage) {
        this.quadratCoverage = quadratCoverage;
    }

    /**
     * Bottom sheet with album and camera choices, each of which calls the host and dismisses the
     * dialog; the listeners capture this local dialog, not the field.
     */
    private void setDialog() {
        final Dialog mCameraDialog = new Dialog(getContext(), R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.bottom_dialog, null);
        TextView albumTV = (TextView) root.findViewById(R.id.bottom_dialog_album);
        TextView pictureTV = (TextView) root.findViewById(R.id.bottom_dialog_pictures);
        albumTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quadratCoverage.OnPictures(1);
                //进行一些关闭对话框的操作
                if (mCameraDialog != null && mCameraDialog.isShowing()) {
                    mCameraDialog.dismiss();
                }
            }
        });
        pictureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quadratCoverage.OnPictures(2);
                ToastUtils.showLongToast(getResources().getString(R.string.discern_prompt));
                //进行一些关闭对话框的操作
                if (mCameraDialog != null && mCameraDialog.isShowing()) {
                    mCameraDialog.dismiss();
                }
            }
        });
        mCameraDialog.setContentView(root);
        // The window sits at the bottom at full screen width, and its height is the content's
        // natural height, measured with UNSPECIFIED specs.
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = (int) getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    private void setDialog(String str1, String str2, View.OnClickListener listener1, View.OnClickListener listener2) {
        // Same sheet with caller-given labels and listeners; the dialog is kept in the field so
        // those listeners can dismiss it.
        mCameraDialog = new Dialog(getContext(), R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.bottom_dialog, null);
        TextView albumTV = (TextView) root.findViewById(R.id.bottom_dialog_album);
        TextView pictureTV = (TextView) root.findViewById(R.id.bottom_dialog_pictures);
        albumTV.setText(str1);
        pictureTV.setText(str2);
        albumTV.setOnClickListener(listener1);
        pictureTV.setOnClickListener(listener2);
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = (int) getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

}
