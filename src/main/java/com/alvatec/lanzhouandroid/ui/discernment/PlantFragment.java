/*
 * Shows the bottom panel for one plant identification and records the user's verdict in the local
 * LitePal database. onTakePicture receives the captured bitmaps. With a network, the scaled bitmap
 * and the current location go to the identify service; without one, an on-device Classifier runs
 * on a background thread and its first three results are enriched from WikipediaLite rows. Both
 * paths end in setViewText, which fills the panel and stores the candidates. Clicks then save the
 * image, update the Frequency counts and quadrat totals, and log every candidate's score, or close
 * the panel through the presenter.
 */
package com.alvatec.lanzhouandroid.ui.discernment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.litepal.bean.Classify_log;
import com.alvatec.lanzhouandroid.data.litepal.bean.Frequency;
import com.alvatec.lanzhouandroid.data.litepal.bean.Grass_Classify;
import com.alvatec.lanzhouandroid.data.litepal.bean.Quadrat_base;
import com.alvatec.lanzhouandroid.data.litepal.bean.Resoure;
import com.alvatec.lanzhouandroid.data.litepal.bean.WikipediaLite;
import com.alvatec.lanzhouandroid.tflite.Classifier;
import com.alvatec.lanzhouandroid.ui.BaseDialog;
import com.alvatec.lanzhouandroid.ui.plant.PlantDetail2;
import com.alvatec.lanzhouandroid.ui.user.BottomListDialog;
import com.alvatec.lanzhouandroid.ui.user.BottomLister;
import com.alvatec.lanzhouandroid.util.BitmapUtils;
import com.alvatec.lanzhouandroid.util.FileUtils;
import com.alvatec.lanzhouandroid.util.LocationUtils;
import com.alvatec.lanzhouandroid.util.LocationUtils2;
import com.alvatec.lanzhouandroid.util.SystemUtils;
import com.alvatec.lanzhouandroid.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import zenvavik.bean.GrassSpecies;
import zenvavik.bean.post.Image;
import zenvavik.service.Services;

import org.litepal.LitePal;

/**
 * 植物识别结果Bottom布局
 */
public class PlantFragment extends Fragment implements DiscernContract2.PlantView {
    @BindView(R.id.discern_bottom_image)
    RoundImageView discernBottomImage;
    @BindView(R.id.discern_bottom_value)
    TextView discernBottomValue;
    @BindView(R.id.discern_bottom_name)
    TextView discernBottomName;
    @BindView(R.id.discern_bottom_latin)
    TextView discernBottomLatin;
    @BindView(R.id.discern_bottom_pinyin)
    TextView discernBottomPinyin;
    @BindView(R.id.discern_bottom_genera)
    TextView discernBottomGenera;
    @BindView(R.id.discern_bottom_more2)
    TextView discernBottomMore2;
    @BindView(R.id.discern_bottom_layout)
    LinearLayout discernBottomLayout;
    @BindView(R.id.discern_bottom_more)
    TextView discernBottomMore;
    @BindView(R.id.discern_bottom_menu_layout)
    LinearLayout discernBottomMenuLayout;
    @BindView(R.id.discern_bottom_identification)
    TextView discernBottomIdentification;
    @BindView(R.id.discern_bottom_determine)
    TextView discernBottomDetermine;
    @BindView(R.id.discern_bottom_discard)
    TextView discernBottomDiscard;
    @BindView(R.id.discern_bottom_closs)
    ImageView discernBottomCloss;
    /**
     * Argument key under which newInstance stores the quadrat id and onCreate reads it back.
     */
    private static final String PLANT_TYPE = "plant_type";
    private static final String QUADRAT_ID = "quadrat_id";
    /**
     * Candidates from the latest result, with the shown one first. Only setViewText assigns this
     * list, so any click that arrives before a result finds it null.
     */
    private List<GrassSpecies> grassSpecies;
    private DiscernContract2.Presenter presenter;
    /**
     * 0 means the identification is not tied to a quadrat.
     */
    private int quadrat_id;
    /**
     * 0 for a plain identification and 1 when a quadrat id was passed; ViesVisibility also accepts
     * other values.
     */
    private int plant_type;
    private Classifier classifier;
    /**
     * saveFile writes mSrcBitmap to disk, and both recognition paths read mScaleBitmap.
     */
    private Bitmap mSrcBitmap;
    private Bitmap mCropBitmap;
    private Bitmap mScaleBitmap;
    /**
     * Rotation passed to the classifier: 90 minus the display rotation, so ROTATION_90 gives 0 and
     * ROTATION_270 gives -180.
     */
    private int sensorOrientation;
    /**
     * Loaded in onCreate only when quadrat_id is non-zero; setFrequencyData writes the updated
     * counts back to it.
     */
    private Quadrat_base quadrat_base;

    public static PlantFragment newInstance(int quadrat_id) {
        Bundle args = new Bundle();
        PlantFragment fragment = new PlantFragment();
        args.putInt(QUADRAT_ID, quadrat_id);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPresenter(DiscernContract2.Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.plant_bottom_layout, container, false);
        ButterKnife.bind(this, view);
        // init must run after bind because ViesVisibility changes bound views.
        init();
        return view;
    }

    private void init() {
        LocationUtils2.initLocation(getContext());
        // Float EfficientNet model on the CPU with two threads; if creation fails, classifier
        // stays null and initThread later reports an error.
        recreateClassifier(Classifier.Model.FLOAT_EFFICIENTNET, Classifier.Device.CPU, 2);
        sensorOrientation = 90 - getScreenOrientation();
        // plant_type was already set by onCreate, which runs before onCreateView.
        ViesVisibility(plant_type);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            quadrat_id = getArguments().getInt(QUADRAT_ID, 0);
            // getInt returns 0 when the key is absent, so a missing id and an explicit 0 both lead
            // to a plain identification.
            if (0 != quadrat_id) {
                plant_type = 1;
                quadrat_base = LitePal.find(Quadrat_base.class, quadrat_id);
            } else {
                plant_type = 0;
            }
        }
        ((DiscernFragment2) getParentFragment()).setPlantView(this);
    }

    /**
     * Type 0 hides the quadrat menu and the identification button, type 1 hides the "more" link,
     * and any other type shows the link again only without a quadrat. setViewText passes 1 for a
     * single candidate and 2 for several, so without a quadrat three candidates bring the link
     * back.
     */
    private void ViesVisibility(int plant_type) {
        if (plant_type == 0) {
            discernBottomMenuLayout.setVisibility(View.GONE);
            discernBottomIdentification.setVisibility(View.GONE);
        } else if (plant_type == 1) {
            discernBottomMore.setVisibility(View.GONE);
        } else {
            if (quadrat_id == 0) {
                discernBottomMore.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the classifier after closing it makes any later initThread report an error
        // instead of using a closed model.
        if (classifier != null) {
            classifier.close();
            classifier = null;
        }
    }

    /**
     * Writes mSrcBitmap as a JPEG named after a random UUID and records a Resoure row linked to
     * the quadrat. Returns the row id, or 0 when the write throws.
     */
    private int saveFile() {
        String uuid = UUID.randomUUID().toString();
        try {
            String src = FileUtils.saveFile(mSrcBitmap, FileUtils.getFlowerSrcDir(), uuid + "_src.jpg");
            Resoure resoure = new Resoure();
            resoure.setUuid_name(uuid);
            resoure.setPath(src);
            resoure.setQuadrat_id(quadrat_id);
            resoure.setOriginal_name(uuid + "_src.jpg");
            resoure.setType("jpg");
            resoure.save();
            // The id is assigned by save, so it is read only after saving.
            return resoure.getId();
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * For this name and quadrat, creates a Frequency row with count 1 or raises the existing
     * count. Each call appends the new image id to a comma-separated list, so a row holding "5"
     * with count 1 becomes "5,8" with count 2 when image 8 is added. Returns the image id.
     */
    private int setFrequencyData(String name) {
        List<Frequency> frequencies = LitePal.where(" plant_name = ? and quadrat_id = ?", name, quadrat_id + "").find(Frequency.class);
        // The image is saved before branching so that both branches have an id to record.
        int image_id = saveFile();
        if (frequencies.size() == 0) {
            Frequency frequency = new Frequency();
            frequency.setPlant_name(name);
            frequency.setQuadrat_id(quadrat_id);
            frequency.setOriginal_value(1F);
            frequency.setImage_ids(image_id + "");
            frequency.save();
        } else {
            Frequency frequency = frequencies.get(0);
            frequency.setOriginal_value(frequency.getOriginal_value() + 1);
            if (frequency.getImage_ids() != null) {
                frequency.setImage_ids(frequency.getImage_ids() + "," + image_id);
            } else {
                frequency.setImage_ids(image_id + "");
            }
            frequency.update(frequency.getId());
        }
        // Recounts after the change, so a name seen for the first time raises both quadrat totals
        // by one.
        List<Frequency> frequencyList = LitePal.where("quadrat_id = ?", quadrat_id + "").find(Frequency.class);
        quadrat_base.setClassify_Number(frequencyList.size());
        quadrat_base.setPlant_number(frequencyList.size());
        quadrat_base.update(quadrat_base.getId());
        return image_id;
    }

    /**
     * Type 1 uses the candidate list for browsing: picking a name opens its detail page. Any other
     * type uses it for recording: a picked name is counted and logged as confirmed, while a null
     * pick opens the identification dialog.
     */
    private void setMorePlant(int type) {
        BottomListDialog.setPlantDialog(getContext(), this.grassSpecies, new BottomLister() {
            @Override
            public void onItemClick(String name) {
                if (type == 1) {
                    if (name != null) {
                        PlantDetail2.launcher(getContext(), name);
                    }
                } else {
                    if (name == null) {
                        setDialog();
                    } else {
                        int image_id = setFrequencyData(name);
                        setClassifier(name, 1, image_id);
                    }
                }
            }
        }, type).show();
    }

    private void setDialog() {
        // On confirm, the shown name is logged with identify 0 and image id 0, so setClassifier
        // saves a fresh copy of the image before the panel closes.
        BaseDialog baseDialog = BaseDialog.newInstance("提示", "当前图片，加入待鉴定图库，不再参与当前结果统计，是否确认？");
        baseDialog.setOnBaseClick(new BaseDialog.OnBaseClick() {
            @Override
            public void onBaseOk(boolean bool) {
                String name = discernBottomName.getText().toString().trim();
                setClassifier(name, 0, 0);
                presenter.onClose();
            }
        });
        baseDialog.show(getFragmentManager(), "");
    }

    @OnClick({R.id.discern_bottom_identification, R.id.discern_bottom_discard, R.id.discern_bottom_determine, R.id.discern_bottom_closs, R.id.discern_bottom_layout, R.id.discern_bottom_more, R.id.discern_bottom_more2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.discern_bottom_identification:
                setDialog();
                break;
            case R.id.discern_bottom_discard:
                presenter.onClose();
                break;
            case R.id.discern_bottom_determine:
                // The shown top name is counted toward the quadrat and logged as confirmed,
                // reusing the image that setFrequencyData just saved.
                String name = discernBottomName.getText().toString().trim();
                int image_id = setFrequencyData(name);

                setClassifier(name, 1, image_id);
            case R.id.discern_bottom_closs:
                presenter.onClose();
                break;
            case R.id.discern_bottom_layout:
                String name1 = discernBottomName.getText().toString().trim();
                // The name stays empty until a result has been shown, so the detail page opens
                // only after an identification.
                if (!name1.equals("")) {
                    PlantDetail2.launcher(getContext(), name1);
                }
                break;
            case R.id.discern_bottom_more:
                setMorePlant(1);
                break;
            case R.id.discern_bottom_more2:
                setMorePlant(2);
                break;
        }
    }

    /**
     * Does nothing when no result is held. Logs the chosen name next to the top candidate's name,
     * with identify 1 for a confirmed name and 0 for one sent to identification. Then it saves one
     * Grass_Classify row per candidate, linked by the log id.
     */
    private void setClassifier(String plant_name, int identify, int image_id) {
        if (null == this.grassSpecies || this.grassSpecies.size() == 0) {
            return;
        }
        GrassSpecies grassSpe = this.grassSpecies.get(0);
        Classify_log classify_log = new Classify_log();
        classify_log.setPlant_name(plant_name);
        classify_log.setClassify(grassSpe.getName());
        classify_log.setQuadrat_id(quadrat_id);
        // Image id 0 means no image was saved yet, so the source bitmap is written now.
        if (image_id == 0) {
            classify_log.setPicture(saveFile());
        } else {
            classify_log.setPicture(image_id);
        }
        classify_log.setIdentify(identify);
        // The log must be saved first, because its id becomes valid only after save and the
        // candidate rows need it.
        classify_log.save();
        for (GrassSpecies grassSpecies : this.grassSpecies) {
            Grass_Classify grass_type = new Grass_Classify();
            grass_type.setClassify_log_id(classify_log.getId());
            grass_type.setName(grassSpecies.getName());
            grass_type.setScore(grassSpecies.getScore());
            grass_type.save();
        }
    }

    private void setViewText(List<GrassSpecies> grassSpecie) {
        // An empty list leaves the panel untouched and reports an error through the presenter
        // instead.
        if (grassSpecie.size() != 0) {
            GrassSpecies grassSpe = grassSpecie.get(0);
            discernBottomName.setText(grassSpe.getName());
            // The image comes from the server's picture model first, then a local file path, and
            // otherwise a placeholder drawable.
            if (grassSpe.getPictureModel() != null) {
                ImageLoader.getInstance().displayImage(grassSpe.getPictureModel().getPictureSmall(), discernBottomImage);
            } else if (grassSpe.getImagePath() != null) {
                ImageLoader.getInstance().displayImage("file://" + grassSpe.getImagePath(), discernBottomImage);
            } else {
                discernBottomImage.setImageResource(R.drawable.zanwu);
            }
            if (grassSpe.getFamily() != null && grassSpe.getGenus() != null) {
                discernBottomGenera.setText(grassSpe.getFamily() + " " + grassSpe.getGenus());
            }
            discernBottomPinyin.setText(grassSpe.getPinyin());
            discernBottomLatin.setText(grassSpe.getLatin());
            // The score is already a percentage, shown with two decimals: 87.456 becomes "87.46"
            // followed by a percent sign.
            discernBottomValue.setText("可信度" + String.format("%.2f", grassSpe.getScore()) + "%");
            if (grassSpecie.size() == 1) {
                ViesVisibility(1);
            } else {
                ViesVisibility(2);
            }
            presenter.onPanelState();
            // Stored only after the views are filled, so the click handlers act on the list that
            // is currently shown.
            this.grassSpecies = grassSpecie;
        } else {
            presenter.onErrorResponse();
            return;
        }
    }

    private void onTackGrassSpecies() {
        // Line breaks are stripped so that the encoded image travels as one unbroken string.
        String src = BitmapUtils.convertToBase64(mScaleBitmap).replace("\n", "");
        Image image = new Image();
        image.setImage(src);
        image.setLatitude(LocationUtils.getLatitude());
        image.setLongitude(LocationUtils.getLongitude());
        // The request runs asynchronously. Success passes the payload to setViewText, and a failed
        // call closes the panel.
        Services.identifyService.IdentifyGrassSpecies(image).enqueue(new ListenerCallback<Response<List<GrassSpecies>>>() {
            @Override
            public void onResponse(Response<List<GrassSpecies>> response) {
                List<GrassSpecies> grassSpecies = response.getPayload();
                setViewText(grassSpecies);
            }

            @Override
            public void onErrorResponse(InvocationError invocationError) {
                presenter.onClose();
            }
        });
    }

    /**
     * Any existing classifier is closed first. A quantized model on the GPU returns early and
     * leaves classifier null.
     */
    private void recreateClassifier(Classifier.Model model, Classifier.Device device, int numThreads) {
        if (classifier != null) {
            classifier.close();
            classifier = null;
        }

        if (device == Classifier.Device.GPU
                && (model == Classifier.Model.QUANTIZED_MOBILENET || model == Classifier.Model.QUANTIZED_EFFICIENTNET)) {
            return;
        }

        try {
            classifier = Classifier.create(getActivity(), model, device, numThreads);
        } catch (IOException e) {
        }
    }

    /**
     * Maps the display's rotation constant to degrees; any other value counts as 0.
     */
    protected int getScreenOrientation() {
        switch (getActivity().getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_270:
                return 270;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_90:
                return 90;
            default:
                return 0;
        }
    }

    /**
     * Runs the on-device model off the UI thread, then posts the results back to it, because
     * showing them touches views. A null classifier reports an error at once.
     */
    private void initThread() {
        final Classifier current = classifier;
        if (current == null) {
            presenter.onErrorResponse();
            return;
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                final List<Classifier.Recognition> results = current.recognizeImage(mScaleBitmap, sensorOrientation);
                // requireNonNull throws if the fragment has been detached from its activity by the
                // time recognition finishes.
                Objects.requireNonNull(getActivity()).runOnUiThread(
                        () -> {
                            showResultsInBottomSheet(results);
                        });
            }
        }.start();
    }

    /**
     * Builds a GrassSpecies from one recognition, scaling confidence to a percentage (0.8734
     * becomes 87.34). The extra fields come from the first WikipediaLite row whose labelName
     * matches the title and stay unset when there is none. A null recognition yields an empty
     * species.
     */
    private GrassSpecies getClassifier(Classifier.Recognition recognition) {
        GrassSpecies grassSpecies = new GrassSpecies();
        if (null != recognition) {
            grassSpecies.setName(recognition.getTitle());
            grassSpecies.setScore(recognition.getConfidence() * 100);
            List<WikipediaLite> wikipediaLites = LitePal.where("labelName = ?", recognition.getTitle()).find(WikipediaLite.class);
            if (wikipediaLites.size() != 0) {
                WikipediaLite wikipediaLite = wikipediaLites.get(0);
                grassSpecies.setLatin(wikipediaLite.getNameLt());
                grassSpecies.setPinyin(wikipediaLite.getPinyin());
                grassSpecies.setFamily(wikipediaLite.getFamilyCn());
                grassSpecies.setGenus(wikipediaLite.getGenusCn());
                grassSpecies.setImagePath(wikipediaLite.getImagePath());
            }
        }
        return grassSpecies;
    }

    private void showResultsInBottomSheet(List<Classifier.Recognition> results) {
        if (null != results) {
            List<GrassSpecies> grassSpecies = new ArrayList<>();
            // The first three results are shown. Fewer than three, or a null list, shows nothing
            // and triggers no error callback.
            if (results.size() >= 3) {
                for (int i = 0; i < 3; i++) {
                    GrassSpecies grassSpecies1 = getClassifier(results.get(i));
                    grassSpecies.add(grassSpecies1);
                }
                setViewText(grassSpecies);
            }
        }
    }

    @Override
    public void onTakePicture(Bitmap[] bitmaps) {
        // The array must hold at least three bitmaps, in the order source, crop, scaled.
        mSrcBitmap = bitmaps[0];
        mCropBitmap = bitmaps[1];
        mScaleBitmap = bitmaps[2];
        // A network connection selects the remote service; otherwise the on-device model is used.
        if (SystemUtils.isNetworkAvailable()) {
            onTackGrassSpecies();
        } else {
            initThread();
        }
    }
}
