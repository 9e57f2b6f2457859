/*
 * Shows and edits one Quadrat_base record and its parent Quadrat: coordinates, elevation, sun
 * angles, cover and weight values, graze level, size, note, creation time, administrative address
 * and attached images. The records come from the constructor, or are reloaded from LitePal by id
 * in onCreate. onCreateView binds the views and builds the field array, and onActivityCreated then
 * fills the views and attaches listeners; that order matters because the focus listeners index
 * that array. Each edit is written back to the database as it happens. Picking images goes through
 * the QUadratFace callback, and the host QuadratInformationForm returns each result through
 * onResult.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.quadrat;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.litepal.bean.Quadrat;
import com.alvatec.lanzhouandroid.data.litepal.bean.Quadrat_base;
import com.alvatec.lanzhouandroid.data.litepal.bean.Resoure;
import com.alvatec.lanzhouandroid.ui.BaseFragment;
import com.alvatec.lanzhouandroid.ui.ImageDialog;
import com.alvatec.lanzhouandroid.ui.user.BottomListDialog;
import com.alvatec.lanzhouandroid.ui.user.BottomLister;
import com.alvatec.lanzhouandroid.util.DateUtils;
import com.alvatec.lanzhouandroid.util.LocationUtils;
import com.alvatec.lanzhouandroid.util.LocationUtils2;
import com.alvatec.lanzhouandroid.util.TextViewUtil;
import com.alvatec.lanzhouandroid.widget.AutoFixedHeightGridView;
import com.alvatec.lanzhouandroid.widget.Azimuthsun;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

public class QuadratBase extends BaseFragment {

    /**
     * The record every field writes to; each change is persisted at once with update(id) rather
     * than collected for a later save.
     */
    private Quadrat_base quadratBase;
    private Quadrat quadrat;
    /**
     * Host callback that opens the album (flag 1), the camera (flag 2) or another source chosen in
     * ImageDialog; it must be set through setqUadratFace before any image action is tapped.
     */
    private QUadratFace qUadratFace;
    /**
     * Parallel to imagesPath: index i in both lists refers to the same Resoure, so every add, set
     * and remove is done on both lists with the same index.
     */
    private List<Integer> imageids;
    private List<String> imagesPath;
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    /**
     * Options offered by the bottom list for the graze field, in the order shown to the user.
     */
    private List<String> mGrass = new ArrayList<String>() {{
        add("极重度");
        add("重度");
        add("中度");
        add("轻度");
        add("极轻度");
    }};
    private ImageAdapter imageAdapter;
    /**
     * Order matters: an EditText's position in this array is the case number that onFocusChange
     * uses to pick the field it writes.
     */
    private EditText[] Views;
    private List<String> mSize = new ArrayList<String>() {{
        add("1.0*1.0");
        add("0.5*0.5");
    }};
    /**
     * -1 means the next image result is appended; any other value is the slot whose image is
     * replaced by the next result.
     */
    private int itemIndex = -1;
    private JDCityPicker cityPicker = new JDCityPicker();
    /**
     * Runs one second after each setViewText call. It resets both relocation labels to their idle
     * text and re-enables the two layouts that onViewClicked disabled while relocating.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            quadratBaseElevationText.setText("重新定位");
            quadratBaseElevationLayout.setClickable(true);
            quadratBaseLongitudeText.setText("重新定位");
            quadratBaseLongitudeLayout.setClickable(true);
            return false;
        }
    });
    @BindView(R.id.quadrat_base_longitude_text)
    TextView quadratBaseLongitudeText;

    //属性数据
    @BindView(R.id.quadrat_base_name)
    TextView quadratBaseName;
    @BindView(R.id.quadrat_base_create_time)
    TextView quadratBaseCreateTime;
    @BindView(R.id.quadrat_base_graze)
    TextView quadratBaseGraze;
    @BindView(R.id.quadrat_base_graze_layout)
    LinearLayout quadratBaseGrazeLayout;
    @BindView(R.id.quadrat_base_size)
    EditText quadratBaseSize;
    @BindView(R.id.quadrat_base_node)
    EditText quadratBaseNode;
    @BindView(R.id.quadrat_base_longitude_layout)
    LinearLayout quadratBaseLongitudeLayout;
    @BindView(R.id.quadrat_base_elevation_layout)
    LinearLayout quadratBaseElevationLayout;
    //森林数据表
    @BindView(R.id.quadrat_base_longitude)
    EditText quadratBaseLongitude;//经度
    @BindView(R.id.quadrat_base_latitude)
    EditText quadratBaseLatitude;//纬度
    @BindView(R.id.quadrat_base_elevation)
    EditText quadratBaseElevation;//海拔
    @BindView(R.id.quadrat_base_elevation_text)
    TextView quadratBaseElevationText;
    @BindView(R.id.quadrat_base_cloud_cover)
    EditText quadratBaseCloudCover;//云量
    @BindView(R.id.quadrat_base_solar_altitude)
    EditText quadratBaseSolarAltitude;//太阳高度角
    @BindView(R.id.quadrat_base_solar_azimuth)
    EditText quadratBaseSolarAzimuth;//太阳方位角
    //植物数据
    @BindView(R.id.quadrat_plant_visual_coverage)
    EditText quadratPlantVisualCoverage;//目测覆盖度
    @BindView(R.id.quadrat_plant_yello_grass)
    EditText quadratPlantYelloGrass;//枯死草覆盖度
    @BindView(R.id.quadrat_plant_dry_weight)
    EditText quadratPlantDryWeight;
    @BindView(R.id.quadrat_plant_fresh_weight)
    EditText quadratPlantFreshWeight;
    @BindView(R.id.quadrat_base_address)
    TextView quadratBaseAddress;
    @BindView(R.id.quadrat_images_grid)
    AutoFixedHeightGridView quadratImagesGrid;
    @BindView(R.id.quadrat_shooting_layout)
    LinearLayout quadratShootingLayout;
    private String mCameraImagePath;
    private Uri mCameraUri;
    QuadratInformationForm quadratInformationForm;

    /**
     * Implemented by the host so the fragment can ask for a picture without owning the album or
     * camera flow.
     */
    public interface QUadratFace {
        void OnPictures(int flag);
    }

    public QuadratBase() {
    }

    /**
     * Keeps direct references to the records and also stores both ids in the arguments.
     */
    public QuadratBase(Quadrat quadrat, Quadrat_base quadratBase, QuadratInformationForm quadratInformationForm) {
        this.quadrat = quadrat;
        this.quadratBase = quadratBase;
        this.quadratInformationForm = quadratInformationForm;
        Bundle args = new Bundle();
        args.putInt("quadratId", quadrat.getId());
        args.putInt("quadratBaseId", quadratBase.getId());
        setArguments(args);
    }

    /**
     * Keeps the ids of the records in the arguments, so a fragment the system recreates (through
     * the empty constructor) finds them again in onCreate, and the form is its activity.
     */
    public static QuadratBase newInstance(Quadrat quadrat, Quadrat_base quadratBase, QuadratInformationForm quadratInformationForm) {
        return new QuadratBase(quadrat, quadratBase, quadratInformationForm);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fragment the system recreated, through the empty constructor, lacks the records.
        if (quadrat == null) {
            quadrat = LitePal.find(Quadrat.class, getArguments().getInt("quadratId"));
            quadratBase = LitePal.find(Quadrat_base.class, getArguments().getInt("quadratBaseId"));
        }
        // The host activity is assumed to be a QuadratInformationForm; initLister registers the
        // image result listener on it.
        quadratInformationForm = (QuadratInformationForm) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.quadrat_base_fragment, container, false);
        ButterKnife.bind(this, inflate);
        // init must run after bind, because it reads the bound EditTexts to build the field array.
        init();
        return inflate;
    }

    private void init() {
        LocationUtils2.initLocation(getContext());
        // Each numeric field gets a limit that fits its range: 8000 for elevation, 90 for latitude
        // and solar altitude, 180 for longitude and solar azimuth, and 100 for cloud cover and
        // both coverages.
        TextViewUtil.addTextNumber(quadratBaseElevation, 8000);
        TextViewUtil.addTextNumber(quadratBaseLatitude, 90);
        TextViewUtil.addTextNumber(quadratBaseLongitude, 180);
        TextViewUtil.addTextNumber(quadratBaseCloudCover, 100);
        TextViewUtil.addTextNumber(quadratBaseSolarAltitude, 90);
        TextViewUtil.addTextNumber(quadratBaseSolarAzimuth, 180);
        TextViewUtil.addTextNumber(quadratPlantVisualCoverage, 100);
        TextViewUtil.addTextNumber(quadratPlantYelloGrass, 100);
        cityPicker.init(getContext());
        JDCityConfig cityConfig = new JDCityConfig.Builder().build();
        cityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        cityPicker.setConfig(cityConfig);
        Views = new EditText[]{quadratBaseElevation, quadratPlantVisualCoverage, quadratPlantYelloGrass
                , quadratPlantDryWeight, quadratPlantFreshWeight, quadratBaseSize, quadratBaseNode,
                quadratBaseLongitude, quadratBaseSolarAzimuth, quadratBaseSolarAltitude
                , quadratBaseLatitude, quadratBaseCloudCover};
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData fills the views before initLister adds the focus and text listeners.
        initData();
        initLister();
    }

    /**
     * Copies the record into the views. Coordinates and sun angles are formatted, and the plain
     * numbers are shown as they are. Fields still at -1 stay empty.
     */
    private void setViewText() {
        //属性数据
        setDefaultFrom(quadratBase.getElevation(), quadratBaseElevation, "%.3f");
        setDefaultFrom(quadratBase.getLatitude(), quadratBaseLatitude, "%.6f");
        setDefaultFrom(quadratBase.getLongitude(), quadratBaseLongitude, "%.6f");
        setDefaultFrom(quadratBase.getSolar_altitude(), quadratBaseSolarAltitude, "%.4f");
        setDefaultFrom(quadratBase.getSolar_azimuth(), quadratBaseSolarAzimuth, "%.4f");
        quadratBaseGraze.setText(quadratBase.getGraze());
        quadratBaseSize.setText(quadratBase.getSize());
        quadratBaseNode.setText(quadrat.getNote());
        //森林数据
        setDefaultValue(quadratBase.getCloud_cover(), quadratBaseCloudCover);
        setDefaultValue(quadratBase.getVisual_coverage(), quadratPlantVisualCoverage);
        setDefaultValue(quadratBase.getYello_grass(), quadratPlantYelloGrass);
        setDefaultValue(quadratBase.getDry_weight(), quadratPlantDryWeight);
        setDefaultValue(quadratBase.getFresh_weight(), quadratPlantFreshWeight);
        // A record without a creation time gets the current time. It is stored in the 'T' pattern
        // and shown with a space, and saved right away so later opens take the else branch.
        if (quadratBase.getCreate_time() == null) {
            String date1 = DateUtils.currentTime("yyyy-MM-dd'T'HH:mm:ss");
            String date2 = DateUtils.currentTime("yyyy-MM-dd HH:mm:ss");
            quadratBase.setCreate_time(date1);
            quadratBase.update(quadratBase.getId());
            quadratBaseCreateTime.setText(date2);
        } else {
            String time = DateUtils.conversionDate(quadratBase.getCreate_time(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
            quadratBaseCreateTime.setText(time);
        }
        // The address is shown only after a province is set. City and district are joined to it
        // with no separator.
        if (quadratBase.getProvince() != null) {
            String a = quadratBase.getProvince() + quadratBase.getCity() + quadratBase.getDistrict();
            quadratBaseAddress.setText(a);
            quadratBaseAddress.setVisibility(View.VISIBLE);
        }
        // Every call, including those from reposition, schedules one label reset one second later.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * -1 marks a value never entered, so the field stays empty and shows its hint instead of
     * "-1.0".
     */
    private void setDefaultValue(Double value, EditText editText){
        if (value!= -1) editText.setText(value + "");
    }

    /**
     * Same as setDefaultValue but formatted. For example, latitude 36.0611 with "%.6f" shows as
     * 36.061100. An unset sun angle (-999) is left empty too.
     */
    private void setDefaultFrom(Double value, EditText editText, String format) {
        if (value != -1 && value != -999) editText.setText(String.format(format, value));
    }

    /**
     * Fills the coordinates from LocationUtils and saves them. setSolar then derives the sun
     * angles from the same latitude and longitude and saves a second time.
     */
    private void setLocation() {
        quadratBase.setElevation(LocationUtils.getAltitude());
        quadratBase.setLatitude(LocationUtils.getLatitude());
        quadratBase.setLongitude(LocationUtils.getLongitude());
        quadratBase.save();
        setSolar(LocationUtils.getLatitude(), LocationUtils.getLongitude());
    }

    /**
     * Azimuthsun turns the position into two angles, stored as solar altitude and solar azimuth;
     * save persists them along with the coordinates.
     */
    private void setSolar(double latitude, double longitude) {
        Azimuthsun azimuthsun = new Azimuthsun(latitude, longitude);
        quadratBase.setSolar_altitude(azimuthsun.getyangjiao());
        quadratBase.setSolar_azimuth(azimuthsun.getpianjiao());
        quadratBase.save();
    }

    @Override
    public void Network() {

    }

    @Override
    public void noNetwork() {

    }

    /**
     * The lists start empty on each call so reloading never duplicates images. An elevation of -1
     * means the record was never located, so setLocation fills it before the views are drawn.
     */
    private void initData() {
        imagesPath = new ArrayList<>();
        imageids = new ArrayList<>();
        quadratBaseName.setText(quadratBase.getName());
        if (quadratBase.getElevation() == -1) {
            setLocation();
            setViewText();
        } else {
            setViewText();
        }
        // image_ids is a comma-joined id list, e.g. "12,15" gives ids [12, 15]. Each Resoure is
        // looked up by id to get its file path.
        if (quadratBase.getImage_ids() != null) {
            String idString = quadratBase.getImage_ids();
            String[] ids = idString.split(",");
            for (String id : ids) {
                int imageid = Integer.parseInt(id);
                imageids.add(imageid);
                Resoure resoure = LitePal.find(Resoure.class, imageid);
                imagesPath.add(resoure.getPath());
            }
        }
        setImageGridAdapterData();
    }

    /**
     * With no images, only the shooting layout is visible. Otherwise the grid is shown, and while
     * fewer than five images exist an empty path is added as the add slot.
     */
    private void setImageGridAdapterData() {
        if (imagesPath.size() == 0) {
            quadratImagesGrid.setVisibility(View.GONE);
            quadratShootingLayout.setVisibility(View.VISIBLE);
        } else {
            quadratImagesGrid.setVisibility(View.VISIBLE);
            quadratShootingLayout.setVisibility(View.GONE);
            if (imagesPath.size() < 5) {
                imagesPath.add("");
            }
        }
        //设置图片编辑界面
        imageAdapter = new ImageAdapter(getContext(), imagesPath);
        // The adapter is rebuilt on each refresh, so its callbacks always work on the current
        // lists.
        imageAdapter.setImageAdapterface(new ImageAdapter.ImageAdapterface() {
            @Override
            public void OnAddImage() {
                // Tapping the add slot appends, so any earlier replacement index is cleared.
                itemIndex = -1;
                setDialog();
            }

            @Override
            public void Onlarger(final int pList) {
                ImageDialog imageDialog = new ImageDialog(imagesPath, pList);
                imageDialog.setmImageInterface(new ImageDialog.imageInterface() {
                    @Override
                    public void imageBottomDialog(int pos, int view) {
                        // Action 3 deletes the image at pos from both lists and persists. Any
                        // other action asks the host for a new picture, and remembers pos so
                        // onResult replaces that slot.
                        if (view == 3) {
                            imageids.remove(pos);
                            imagesPath.remove(pos);
                            setImageAdapterData();
                        } else {
                            qUadratFace.OnPictures(view);
                            itemIndex = pos;
                        }
                    }
                });
                imageDialog.show(getChildFragmentManager(), "");
            }
        });
        quadratImagesGrid.setAdapter(imageAdapter);

    }

    /**
     * Persists one field when it loses focus. The saved value is whatever the field holds at that
     * moment.
     */
    private void onFocusChange(final EditText editText, final int pos) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    String value = editText.getText().toString().trim();
                    // Both Double.parseDouble("") and Double.parseDouble(".") throw, so a field
                    // cleared or holding only a dot is left unsaved.
                    if (!value.equals("") && !value.equals(".")) {
                        // pos is the field's index in Views. For example, 0 is elevation, 6 is the
                        // note on the parent Quadrat, and 11 is cloud cover.
                        switch (pos) {
                            case 0:
                                quadratBase.setElevation(Double.parseDouble(value));
                                break;
                            case 1:
                                quadratBase.setVisual_coverage(Double.parseDouble(value));
                                break;
                            case 2:
                                quadratBase.setYello_grass(Double.parseDouble(value));
                                break;
                            case 3:
                                quadratBase.setDry_weight(Double.parseDouble(value));
                                break;
                            case 4:
                                quadratBase.setFresh_weight(Double.parseDouble(value));
                                break;
                            case 5:
                                quadratBase.setSize(value);
                                break;
                            case 6:
                                quadrat.setNote(value);
                                break;
                            case 7:
                                quadratBase.setLongitude(Double.parseDouble(value));
                                break;
                            case 8:
                                quadratBase.setSolar_azimuth(Double.parseDouble(value));
                                break;
                            case 9:
                                quadratBase.setSolar_altitude(Double.parseDouble(value));
                                break;
                            case 10:
                                quadratBase.setLatitude(Double.parseDouble(value));
                                break;
                            case 11:
                                quadratBase.setCloud_cover(Double.parseDouble(value));
                                break;
                        }
                        // Both records are updated whichever field changed, because case 6 writes
                        // to quadrat, not quadratBase.
                        quadratBase.update(quadratBase.getId());
                        quadrat.update(quadrat.getId());
                    }
                }
            }
        });
    }

    private void initLister() {
        // A chosen province, city and district are shown joined and stored as three separate
        // fields.
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                String address = province.getName() + city.getName() + district.getName();
                quadratBaseAddress.setText(address);
                quadratBaseAddress.setVisibility(View.VISIBLE);
                quadratBase.setProvince(province.getName());
                quadratBase.setCity(city.getName());
                quadratBase.setDistrict(district.getName());
                quadratBase.update(quadratBase.getId());
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
        // Gives each field its array index, which selects the matching case in onFocusChange.
        for (int i = 0; i < Views.length; i++) {
            onFocusChange(Views[i], i);
        }
        quadratInformationForm.setQuadratInformation(new QuadratInformationForm.quadratInformation() {
            @Override
            public void onResult(String path, String original_name, String uuid_name, String type) {
                // A new Resoure is created for each returned picture and linked to this record by
                // quadratBase's id.
                Resoure resoure = new Resoure();
                resoure.setOriginal_name(original_name);
                resoure.setType(type);
                resoure.setUuid_name(uuid_name);
                resoure.setQuadrat_id(quadratBase.getId());
                resoure.setPath(path);
                // save assigns the id that is then stored in imageids.
                resoure.save();
                // -1 appends a new image. Otherwise the image at itemIndex is replaced, and the
                // earlier Resoure row is left in place.
                if (itemIndex == -1) {
                    imageids.add(resoure.getId());
                    imagesPath.add(path);
                } else {
                    imageids.set(itemIndex, resoure.getId());
                    imagesPath.set(itemIndex, path);
                }
                setImageAdapterData();
            }

            @Override
            public void onSelectSpecies(String select) {

            }
        });
        quadratBaseNode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the note at 255 characters and moves the cursor to the end. The setText
                // call fires this watcher again, but the length is then 255, so it stops.
                if (editable.toString().length() > 255) {
                    quadratBaseNode.setText(editable.toString().substring(0, 255));
                    quadratBaseNode.setSelection(255);
                }
            }
        });
    }

    /**
     * Bottom sheet with two choices: album asks the host with flag 1 and camera with flag 2, and
     * each choice closes the sheet.
     */
    private void setDialog() {
        final Dialog mCameraDialog = new Dialog(getContext(), R.style.BottomDialog);
        View cameraInflate = LayoutInflater.from(getContext()).inflate(R.layout.bottom_dialog, null);
        TextView bottom_dialog_album = (TextView) cameraInflate.findViewById(R.id.bottom_dialog_album);
        TextView bottom_dialog_pictures = (TextView) cameraInflate.findViewById(R.id.bottom_dialog_pictures);
        bottom_dialog_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qUadratFace.OnPictures(1);
                if (mCameraDialog != null && mCameraDialog.isShowing()) {
                    mCameraDialog.dismiss();
                }
            }
        });
        bottom_dialog_pictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qUadratFace.OnPictures(2);
                if (mCameraDialog != null && mCameraDialog.isShowing()) {
                    mCameraDialog.dismiss();
                }
            }
        });
        mCameraDialog.setContentView(cameraInflate);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // The sheet takes the full screen width. measure(0, 0) passes unspecified specs, so the
        // measured height is the layout's natural height.
        lp.width = (int) getResources().getDisplayMetrics().widthPixels; // 宽度
        cameraInflate.measure(0, 0);
        lp.height = cameraInflate.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * Empty entries are add slots, not images, so they are removed before the lists are joined.
     * setImageGridAdapterData adds one back if there is room.
     */
    private void setImageAdapterData() {
        for (int pos = imagesPath.size() - 1; pos >= 0; pos--) {
            if (imagesPath.get(pos).equals("")) {
                imagesPath.remove(pos);
            }
        }
        String s = null;
        // Joins the ids with commas, e.g. [12, 15] gives "12,15".
        for (int i = 0; i < imageids.size(); i++) {
            if (s == null) {
                s = "" + imageids.get(i);
            } else {
                s = s + "," + imageids.get(i);
            }
        }
        // With no images left, setToDefault is called so that update writes a reset image_ids
        // column; LitePal's update skips fields that are null.
        if (s == null) {
            quadratBase.setToDefault("image_ids");
            quadratBase.setImage_ids(null);
        } else {
            quadratBase.setImage_ids(s);
        }
        quadratBase.update(quadratBase.getId());
        // Rebuilds the grid from the cleaned lists, then clears itemIndex so the next result
        // appends.
        setImageGridAdapterData();
        itemIndex = -1;
    }

    /**
     * flag 0 refreshes only elevation. Any other flag refreshes latitude, longitude and both sun
     * angles from the values LocationUtils holds at that moment.
     */
    private void reposition(int flag) {
        LocationUtils2.initLocation(getContext());
        if (flag == 0) {
            quadratBase.setElevation(LocationUtils.getAltitude());
        } else {
            Azimuthsun azimuthsun = new Azimuthsun(LocationUtils.getLatitude(), LocationUtils.getLongitude());
            quadratBase.setLatitude(LocationUtils.getLatitude());
            quadratBase.setLongitude(LocationUtils.getLongitude());
            quadratBase.setSolar_altitude(azimuthsun.getyangjiao());
            quadratBase.setSolar_azimuth(azimuthsun.getpianjiao());
        }
        // Persists the new values, then setViewText redraws them and schedules the label reset.
        quadratBase.update(quadratBase.getId());
        setViewText();
    }

    @OnClick({R.id.quadrat_base_longitude_layout, R.id.quadrat_base_elevation_layout
            , R.id.quadrat_base_graze_layout, R.id.quadrat_base_create_time
            , R.id.quadrat_base_address_choose, R.id.quadrat_shooting_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.quadrat_base_graze_layout:
                setDialog(mGrass, quadratBaseGraze);
                break;
            case R.id.quadrat_shooting_layout:
                setDialog();
                break;
            case R.id.quadrat_base_elevation_layout:
                quadratBaseElevationText.setText("定位中..");
                // The layout stays disabled until the handler's message re-enables it one second
                // after reposition redraws the views.
                quadratBaseElevationLayout.setClickable(false);
                reposition(0);
                break;
            case R.id.quadrat_base_create_time:
                showDatePicker();
                break;
            case R.id.quadrat_base_address_choose:
                cityPicker.showCityPicker();
                break;
            case R.id.quadrat_base_longitude_layout:
                quadratBaseLongitudeText.setText("定位中..");
                quadratBaseLongitudeLayout.setClickable(false);
                reposition(1);
                break;
        }
    }

    /**
     * Shows the options as a bottom list. The chosen text goes into the given label and is always
     * stored as the graze value.
     */
    private void setDialog(List<String> LeyerList, final TextView layerName) {
        BottomListDialog.setDialog(getContext(), LeyerList, new BottomLister() {
            @Override
            public void onItemClick(String text) {
                layerName.setText(text);
                quadratBase.setGraze(text);
                quadratBase.update(quadratBase.getId());
            }
        }).show();
    }

    /**
     * The date picker opens on today's date, and after a date is set the time picker follows.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog dialog = new DatePickerDialog(getContext()
                , new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                // DatePicker months are zero-based, so 1 is added before the month is used.
                showTimerPicker(i, i1 + 1, i2);
            }
        }, year, month, day);
        dialog.show();
    }

    /**
     * The time picker opens at 00:00 in 24-hour mode.
     */
    private void showTimerPicker(final int year, final int month, final int day) {
        TimePickerDialog dialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int i, int i1) {
                // Fields are joined without zero padding; conversionDate turns the string into the
                // stored 'T' pattern, while the view shows the string as built.
                String time = year + "-" + month + "-" + day + " " + i + ":" + i1 + ":00";
                String date1 = DateUtils.conversionDate(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss");
                quadratBase.setCreate_time(date1);
                quadratBase.update(quadratBase.getId());
                quadratBaseCreateTime.setText(time);
            }
        }, 0, 0, true);
        dialog.show();
    }

    /**
     * Must be called by the host before the user taps any image action, since those handlers call
     * qUadratFace directly.
     */
    public void setqUadratFace(QUadratFace qUadratFace) {
        this.qUadratFace = qUadratFace;
    }
}
