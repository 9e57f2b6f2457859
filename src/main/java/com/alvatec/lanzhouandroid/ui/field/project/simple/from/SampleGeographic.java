/*
 * Shows and edits the location, date, grass type, size, note and photos of one Sample row, loaded
 * by id from LitePal, and writes each change back at once with update. onCreateView binds the
 * views and loads the row into them and into the image grid; onActivityCreated then registers this
 * fragment with the host form and attaches the focus, text and city-picker listeners. The photo
 * lists imagesPath and imageids run in parallel, and itemIndex decides whether a new result from
 * onResult is appended or replaces an entry. Relocation taps read fresh values from LocationUtils,
 * save them, and use a delayed handler message to restore the button labels.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.from;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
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
import com.alvatec.lanzhouandroid.data.litepal.bean.Resoure;
import com.alvatec.lanzhouandroid.data.litepal.bean.Sample;
import com.alvatec.lanzhouandroid.data.preference.DataCenter;
import com.alvatec.lanzhouandroid.ui.BaseFragment;
import com.alvatec.lanzhouandroid.ui.ImageDialog;
import com.alvatec.lanzhouandroid.ui.field.project.simple.SimpleInformationform;
import com.alvatec.lanzhouandroid.ui.field.project.simple.quadrat.ImageAdapter;
import com.alvatec.lanzhouandroid.ui.user.BottomListDialog;
import com.alvatec.lanzhouandroid.ui.user.BottomLister;
import com.alvatec.lanzhouandroid.util.DateUtils;
import com.alvatec.lanzhouandroid.util.LocationUtils;
import com.alvatec.lanzhouandroid.util.LocationUtils2;
import com.alvatec.lanzhouandroid.widget.AutoFixedHeightGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

/**
 * Receives image results from the host form through onResult once initLister has registered it;
 * every edit path ends in sample.update(sample.getId()) so the row is always current.
 */
public class SampleGeographic extends BaseFragment implements SimpleInformationform.samleInformation {
    @BindView(R.id.sample_base_name)
    TextView sampleBaseName;
    @BindView(R.id.sample_base_create_user)
    TextView sampleBaseCreateUser;
    @BindView(R.id.sample_base_data)
    TextView sampleBaseData;
    @BindView(R.id.sample_base_address)
    TextView sampleBaseAddress;
    @BindView(R.id.sample_base_node)
    EditText sampleBaseNode;
    @BindView(R.id.sample_base_shooting_layout)
    LinearLayout sampleBaseShootingLayout;
    @BindView(R.id.sample_base_images_grid)
    AutoFixedHeightGridView sampleBaseImagesGrid;
    @BindView(R.id.sample_base_create_graze)
    TextView sampleBaseCreateGraze;
    @BindView(R.id.sample_base_create_graze_layout)
    LinearLayout sampleBaseCreateGrazeLayout;
    @BindView(R.id.sample_base_longitude)
    EditText sampleBaseLongitude;
    @BindView(R.id.sample_base_latitude)
    EditText sampleBaseLatitude;
    @BindView(R.id.sample_base_elevation)
    EditText sampleBaseElevation;
    @BindView(R.id.sample_base_elevation_text)
    TextView sampleBaseElevationText;
    @BindView(R.id.sample_base_longitude_text)
    TextView sampleBaseLongitudeText;
    @BindView(R.id.sample_base_elevation_layout)
    LinearLayout sampleBaseElevationLayout;
    @BindView(R.id.sample_base_longitude_layout)
    LinearLayout sampleBaseLongitudeLayout;
    @BindView(R.id.sample_base_the_size)
    EditText sampleBaseTheSize;
    /**
     * Primary key of the Sample row; filled by the constructor and restored from the arguments in
     * onCreate.
     */
    private int sampleId;
    private Sample sample;
    /**
     * Holds one path per image, plus a trailing "" placeholder for the add tile when there are 1
     * to 4 images, so it can be one entry longer than imageids.
     */
    private List<String> imagesPath;
    private ImageAdapter imageAdapter;
    /**
     * Resoure row ids, in the same order as the real paths in imagesPath; joined with commas into
     * the sample's imageIds column.
     */
    private List<Integer> imageids;
    /**
     * -1 means the next onResult appends a new image; any other value is the list index to
     * replace.
     */
    private int itemIndex = -1;
    SimpleInformationform simpleInformationform;
    private SampleFace sampleFace;
    private JDCityPicker cityPicker = new JDCityPicker();
    /**
     * Handles the message sent one second after reposition: it puts back both relocation labels
     * and makes the two layouts clickable again. The message code is not checked.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            sampleBaseElevationText.setText("重新定位");
            sampleBaseElevationLayout.setClickable(true);
            sampleBaseLongitudeText.setText("重新定位");
            sampleBaseLongitudeLayout.setClickable(true);
            return false;
        }
    });

    /**
     * sampleId must name an existing Sample row; initData loads it and every listener dereferences
     * the result. The id is also kept in the arguments, so a fragment the system recreates (through
     * the empty constructor) reads it back in onCreate and takes its form from the activity.
     */
    public SampleGeographic() {
    }

    /**
     * Saving the id in the arguments as well as in the field lets onCreate read it back the same
     * way whichever constructor built the fragment.
     */
    public SampleGeographic(int sampleId, SimpleInformationform simpleInformationform) {
        this.sampleId = sampleId;
        this.simpleInformationform = simpleInformationform;
        Bundle args = new Bundle();
        args.putInt("sampleId", sampleId);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding "sampleId"; both constructors paths end with that key set
        // when created through the two-argument form.
        sampleId = getArguments().getInt("sampleId");
        // The hosting activity must be a SimpleInformationform, or this cast fails.
        simpleInformationform = (SimpleInformationform) getActivity();
    }

    public static SampleGeographic newInstance(int sampleId, SimpleInformationform simpleInformationform) {
        return new SampleGeographic(sampleId, simpleInformationform);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sample_geographic_fragment, container, false);
        ButterKnife.bind(this, view);
        // initData writes into the bound views, so it must run after ButterKnife.bind.
        initData();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here rather than in onCreateView so the text that initData just
        // set does not pass through them, and so the host form exists when this fragment registers
        // with it.
        initLister();
    }

    private void initLister() {
        simpleInformationform.setmSamleInformation(this);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Names are joined with no separator, the same form initData rebuilds from the
                // stored province, city and district.
                String add = province.getName() + city.getName() + district.getName();
                sampleBaseAddress.setText(add);
                sampleBaseAddress.setVisibility(View.VISIBLE);
                sample.setProvince(province.getName());
                sample.setCity(city.getName());
                sample.setDistrict(district.getName());
                sample.update(sample.getId());
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
        //面积
        sampleBaseTheSize.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Blank input is ignored on focus loss, so clearing the field keeps the previous
                // stored size.
                if (!hasFocus && !sampleBaseTheSize.getText().toString().trim().equals("")) {
                    sample.setSize(sampleBaseTheSize.getText().toString().trim());
                    sample.update(sample.getId());
                }
            }
        });
        //高程
        sampleBaseElevation.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String elevation = sampleBaseElevation.getText().toString().trim();
                    // Empty text and a lone "." are skipped before parsing, so those inputs leave
                    // the stored elevation as it was.
                    if (!elevation.equals("") && !elevation.equals(".")) {
                        sample.setElevation(Double.parseDouble(elevation));
                        sample.update(sample.getId());

                    }
                }
            }
        });
        //经度
        sampleBaseLongitude.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String Longitude = sampleBaseLongitude.getText().toString().trim();
                    // Same guard as elevation: only non-empty input other than "." is parsed and
                    // saved.
                    if (!Longitude.equals("") && !Longitude.equals(".")) {
                        sample.setLongitude(Double.parseDouble(Longitude));
                        sample.update(sample.getId());

                    }
                }
            }
        });

        //纬度
        sampleBaseLatitude.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String Latitude = sampleBaseLatitude.getText().toString().trim();
                    // Same guard as the other coordinates; the value is stored as typed, with no
                    // range check.
                    if (!Latitude.equals("") && !Latitude.equals(".")) {
                        sample.setLatitude(Double.parseDouble(Latitude));
                        sample.update(sample.getId());
                    }

                }
            }
        });

        //检测焦点
        sampleBaseNode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A blank note is not saved, so emptying the field leaves the old note in the row.
                if (!hasFocus && !sampleBaseNode.getText().toString().trim().equals("")) {
                    sample.setNote(sampleBaseNode.getText().toString().trim());
                    sample.update(sample.getId());
                }
            }
        });
        //监听文字变化
        sampleBaseNode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the trimmed note at 255 characters; for 300 typed characters the first 255
                // are kept and the cursor goes to the end. The setText call fires this watcher
                // again, but the text is then short enough, so it stops there.
                if (sampleBaseNode.getText().toString().trim().length() > 255) {
                    sampleBaseNode.setText(sampleBaseNode.getText().toString().trim().substring(0, 255));
                    sampleBaseNode.setSelection(255);
                }
            }
        });
    }

    private void initData() {
        LocationUtils2.initLocation(getContext());
        cityPicker.init(getContext());
        JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
        jdCityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        cityPicker.setConfig(jdCityConfig);
        imagesPath = new ArrayList<>();
        imageids = new ArrayList<>();
        // The row must exist; every line below reads from the returned object.
        sample = LitePal.find(Sample.class, sampleId);
        sampleBaseName.setText(sample.getName());
        sampleBaseCreateGraze.setText(sample.getGrassType());
        sampleBaseCreateUser.setText(DataCenter.getInstance().getMyUserName());
        if (sample.getObserveDate() != null) {
            // The date is stored with a 'T' between date and time and shown with a space instead.
            String date = DateUtils.conversionDate(sample.getObserveDate(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
            sampleBaseData.setText(date);
        } else {
            // With no stored date, the current time is saved in the stored format and shown in the
            // display format, so the row gets a date the first time it is opened.
            String date = DateUtils.currentTime("yyyy-MM-dd'T'HH:mm:ss");
            String date2 = DateUtils.currentTime("yyyy-MM-dd HH:mm:ss");
            sampleBaseData.setText(date2);
            sample.setObserveDate(date);
            sample.update(sample.getId());
        }
        sampleBaseNode.setText(sample.getNote());
        imageids.clear();
        imagesPath.clear();
        // imageIds is a comma-separated list of Resoure ids; for "4,9" the lists become [4, 9] and
        // the two rows' paths, in that order.
        if (sample.getImageIds() != null) {
            String[] collect = sample.getImageIds().split(",");
            for (int i = 0; i < collect.length; i++) {
                imageids.add(Integer.parseInt(collect[i]));
                Resoure resoure = LitePal.find(Resoure.class, Integer.parseInt(collect[i]));
                imagesPath.add(resoure.getPath());
            }

        }
        // A null province is taken to mean no address was chosen yet, so the address label keeps
        // its layout visibility.
        if (sample.getProvince() != null) {
            String s = sample.getProvince() + sample.getCity() + sample.getDistrict();
            sampleBaseAddress.setText(s);
            sampleBaseAddress.setVisibility(View.VISIBLE);
        }
        sampleBaseTheSize.setText(sample.getSize());
        // -1 marks an unset elevation; it is filled once from the current altitude and saved
        // before the fields are shown.
        if (sample.getElevation() == -1) {
            sample.setElevation(LocationUtils.getAltitude());
            sample.update(sample.getId());
        }
        setText();
        setImageGridAdapterData();
    }

    private void setText() {
        setDefaultFrom(sample.getElevation(), sampleBaseElevation, "%.3f");
        setDefaultFrom(sample.getLatitude(), sampleBaseLatitude, "%.6f");
        setDefaultFrom(sample.getLongitude(), sampleBaseLongitude, "%.6f");
    }

    /**
     * A value of -1 leaves the field as it is. Otherwise it is formatted, for example 1523.4 with
     * "%.3f" gives "1523.400", using the default locale.
     */
    private void setDefaultFrom(Double value, EditText textview, String format) {
        if (value != -1) {
            textview.setText(String.format(format, value));
        }
    }

    private void showTimerPicker(int year, int month, int day) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // month arrives already 1-based; the parts are not zero-padded, so hour 9 and
                // minute 5 give "9:5:00". This raw text is what the label shows, and the converted
                // form is what is stored.
                String dates = year + "-" + month + "-" + day + " " + hourOfDay + ":" + minute + ":00";
                String date = DateUtils.conversionDate(dates, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss");
                sampleBaseData.setText(dates);
                sample.setObserveDate(date);
                sample.update(sample.getId());
            }
        }, 0, 0, true);
        timePickerDialog.show();
    }

    private void showDatePicker() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are 0-based, so 1 is added before the time step; the date
                // picker starts at today.
                showTimerPicker(year, month + 1, day);
            }
        }, year, month, day);

        datePickerDialog.show();
    }


    private void setImageGridAdapterData() {
        // With 0 paths the grid is hidden and the shooting layout shown; with 1 to 4 a "" add tile
        // is appended, so 3 photos give 4 entries; at 5 no tile is added. Above 5 this block is
        // skipped and the grid's visibility is left as it was.
        if (imagesPath.size() <= 5) {
            if (imagesPath.size() == 0) {
                sampleBaseImagesGrid.setVisibility(View.GONE);
                sampleBaseShootingLayout.setVisibility(View.VISIBLE);
            } else {
                sampleBaseImagesGrid.setVisibility(View.VISIBLE);
                sampleBaseShootingLayout.setVisibility(View.GONE);
                if (imagesPath.size() != 5) {
                    imagesPath.add("");
                }
            }
        }
        // A new adapter is built on each refresh, over the live imagesPath list, so removals and
        // replacements in that list are what the grid shows.
        imageAdapter = new ImageAdapter(getContext(), imagesPath);
        imageAdapter.setImageAdapterface(new ImageAdapter.ImageAdapterface() {
            @Override
            public void OnAddImage() {
                // -1 makes the coming onResult append rather than replace.
                itemIndex = -1;
                setDialog();
            }

            @Override
            public void Onlarger(int position) {
                ImageDialog iamgeDialog = new ImageDialog(imagesPath, position);
                iamgeDialog.setmImageInterface(new ImageDialog.imageInterface() {
                    @Override
                    public void imageBottomDialog(int positions, int type) {
                        // Type 3 deletes the image at positions from both lists and saves. Any
                        // other type asks the host for a new picture and stores positions so
                        // onResult replaces that entry. The "" tile is last, so indexes of real
                        // images match in both lists.
                        if (type == 3) {
                            imageids.remove(positions);
                            imagesPath.remove(positions);
                            setImageAdapterData();
                        } else {
                            // sampleFace must be set through setSampleFace before any image
                            // action, as this line and setDialog use it.
                            sampleFace.OnPictures(type);
                            itemIndex = positions;
                        }


                    }
                });
                iamgeDialog.show(getChildFragmentManager(), "");

            }
        });
        sampleBaseImagesGrid.setAdapter(imageAdapter);

    }

    private void setImageAdapterData() {
        // Removes the "" placeholder, walking backwards so removal does not shift indexes still to
        // be checked; imagesPath then matches imageids one to one.
        for (int i = imagesPath.size() - 1; i >= 0; i--) {
            if (imagesPath.get(i).equals("")) {
                imagesPath.remove(i);
            }
        }
        String imageidsbuilder = "";
        // Joins the ids with commas, for example [4, 9] into "4,9".
        for (int i = 0; i < imageids.size(); i++) {
            if (imageidsbuilder.equals("")) {
                imageidsbuilder += String.valueOf(imageids.get(i));
            } else {
                imageidsbuilder += "," + String.valueOf(imageids.get(i));
            }
        }
        if (!imageidsbuilder.equals("")) {
            sample.setImageIds(imageidsbuilder);
        } else {
            // LitePal's update skips fields left at their default value, so setToDefault is what
            // actually clears the stored imageIds when no images remain.
            sample.setToDefault("imageIds");
            sample.setImageIds(null);
        }
        sample.update(sample.getId());
        // Rebuilding the grid adds the placeholder back when there is room.
        setImageGridAdapterData();
        itemIndex = -1;
    }

    @Override
    public void onResult(String path, String origianl_name, String uuid_name, String type) {
        // The Resoure row is saved first so that getId returns the new id used below.
        Resoure resoure = new Resoure();
        resoure.setOriginal_name(origianl_name);
        resoure.setType(type);
        resoure.setUuid_name(uuid_name);
        resoure.setPath(path);
        resoure.setSample_id(sampleId);
        resoure.save();
        // Appends when itemIndex is -1; otherwise itemIndex must be a valid index in both lists,
        // as set from ImageDialog.
        if (itemIndex == -1) {
            imageids.add(resoure.getId());
            imagesPath.add(path);
        } else {
            imageids.set(itemIndex, resoure.getId());
            imagesPath.set(itemIndex, path);
        }
        setImageAdapterData();
    }

    public void setSampleFace(SampleFace sampleFace) {
        this.sampleFace = sampleFace;
    }

    private void setDialog() {
        // Bottom sheet with two choices: the album entry sends code 1 and the pictures entry code
        // 2 to the host, then closes itself.
        Dialog mCameraDialog = new Dialog(getContext(), R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.bottom_dialog, null);
        TextView bottom_dialog_album = (TextView) root.findViewById(R.id.bottom_dialog_album);
        TextView bottom_dialog_pictures = (TextView) root.findViewById(R.id.bottom_dialog_pictures);
        bottom_dialog_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sampleFace.OnPictures(1);
                if (mCameraDialog != null && mCameraDialog.isShowing()) {
                    mCameraDialog.dismiss();
                }
            }
        });
        bottom_dialog_pictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sampleFace.OnPictures(2);
                if (mCameraDialog != null && mCameraDialog.isShowing()) {
                    mCameraDialog.dismiss();
                }
            }
        });

        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = (int) getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) measures with no size limit, so the window height is the layout's own
        // natural height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();


    }

    /**
     * Implemented by the host to start picking an image; codes 1 and 2 come from the bottom sheet,
     * others from ImageDialog actions other than 3.
     */
    public interface SampleFace {
        void OnPictures(int type);
    }

    /**
     * Both network callbacks are part of the host's interface and take no action here.
     */
    @Override
    public void Network() {

    }

    @Override
    public void noNetwork() {

    }

    /**
     * One handler for five clickable views, told apart by view id.
     */
    @OnClick({R.id.sample_base_address_choose, R.id.sample_base_create_graze_layout, R.id.sample_base_elevation_layout, R.id.sample_base_longitude_layout, R.id.sample_base_shooting_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sample_base_address_choose:
                cityPicker.showCityPicker();
                break;
            case R.id.sample_base_create_graze_layout:
                List<String> statList;
                // Grass types come from an array resource and are copied into an ArrayList for the
                // list dialog; the chosen text is saved as is.
                String[] stat = getResources().getStringArray(R.array.grassland_types);
                statList = Arrays.asList(stat);
                ArrayList<String> mData = new ArrayList<>(statList);
                BottomListDialog.setDialog(getContext(), mData, new BottomLister() {
                    @Override
                    public void onItemClick(String state) {
                        sampleBaseCreateGraze.setText(state);
                        sample.setGrassType(state);
                        sample.update(sample.getId());

                    }

                }).show();
                break;
            case R.id.sample_base_elevation_layout:
                // The layout is made unclickable until the handler re-enables it, so a second tap
                // cannot start another relocation in the meantime.
                sampleBaseElevationText.setText("定位中..");
                sampleBaseElevationLayout.setClickable(false);
                reposition(0);
                break;
            case R.id.sample_base_longitude_layout:
                sampleBaseLongitudeText.setText("定位中..");
                sampleBaseLongitudeLayout.setClickable(false);
                reposition(1);
                break;
            case R.id.sample_base_shooting_layout:
                setDialog();
                break;
        }
    }

    private void reposition(int type) {
        // Type 0 refreshes only elevation; any other type refreshes latitude and longitude. Values
        // are read right after initLocation and saved even if equal to -1, which setText then
        // leaves off the fields.
        LocationUtils2.initLocation(getContext());
        if (type == 0) {
            sample.setElevation(LocationUtils.getAltitude());
        } else {
            sample.setLatitude(LocationUtils.getLatitude());
            sample.setLongitude(LocationUtils.getLongitude());
        }
        sample.update(sample.getId());
        setViewText();
    }

    private void setViewText() {
        setText();
        // The one-second delay is what restores the labels and clickability, through the handler
        // above.
        handler.sendEmptyMessageDelayed(1, 1000);
    }
}
