/*
 * A dialog fragment that collects a new sample's name, coordinates and "province,city,district"
 * address for one local project, and stores the sample. On creation the coordinates come from
 * LocationUtils, and a geocode request fills the address, which the user can replace through the
 * city picker. The ok button runs AddSimple, which validates the input. Online, networkAddSample
 * creates the sample on the server, and its success callback calls saveAddSample with the returned
 * id. Offline, a BaseDialog asks for confirmation and then saves with id -1. saveAddSample copies
 * the project's ShowOptions to the new sample and then calls addSampleInterface, which must be set
 * before then.
 */
package com.alvatec.lanzhouandroid.ui.field.project;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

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
import com.alvatec.lanzhouandroid.data.litepal.bean.Project;
import com.alvatec.lanzhouandroid.data.litepal.bean.Sample;
import com.alvatec.lanzhouandroid.data.litepal.bean.ShowOptions;
import com.alvatec.lanzhouandroid.ui.BaseDialog;
import com.alvatec.lanzhouandroid.util.DateUtils;
import com.alvatec.lanzhouandroid.util.LocationUtils;
import com.alvatec.lanzhouandroid.util.NetWorkErrorUtils;
import com.alvatec.lanzhouandroid.util.SystemUtils;
import com.alvatec.lanzhouandroid.util.ToastUtils;

import compat.ListenerCallback;
import compat.http.InvocationError;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import zenvavik.bean.POIAddress;
import zenvavik.bean.SimpleData;
import zenvavik.bean.post.AddSample;
import zenvavik.service.Services;

import org.litepal.LitePal;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class AddSampleDialog extends DialogFragment {
    @BindView(R.id.add_sample_dialog_name)
    EditText addSampleDialogName;
    @BindView(R.id.add_sample_dialog_longitude)
    EditText addSampleDialogLongitude;
    @BindView(R.id.add_sample_dialog_latitude)
    EditText addSampleDialogLatitude;
    @BindView(R.id.add_sample_dialog_address)
    TextView addSampleDialogAddress;
    private ProgressDialog dialog;


    /**
     * The constructor both sets the field and writes projectId into the arguments, so onCreate
     * finds the same value.
     */
    public static AddSampleDialog newInstance(int projectId) {
        return new AddSampleDialog(projectId);
    }

    private addSampleInterface addSampleInterface;
    private JDCityPicker cityPicker;

    /**
     * Each instance gets its own picker, which init configures and initLister gives a listener.
     */
    public AddSampleDialog(int projectId) {
        this.cityPicker = new JDCityPicker();
        this.projectId = projectId;
        Bundle args = new Bundle();
        args.putInt("projectId", projectId);
        setArguments(args);
    }

    /**
     * Used when the system recreates the dialog: onCreate reads projectId back from the arguments,
     * and the activity sets addSampleInterface again as the dialog attaches.
     */
    public AddSampleDialog() {
        this.cityPicker = new JDCityPicker();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle is read here, not only in the constructor, so projectId is correct
        // after the system rebuilds the fragment with the no-argument constructor.
        projectId = getArguments().getInt("projectId");
    }

    private int projectId;

    public void setAddSampleInterface(AddSampleDialog.addSampleInterface addSampleInterface) {
        this.addSampleInterface = addSampleInterface;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_sample_dialog, container, false);
        // The views must be bound before init, because init writes into the coordinate and address
        // views.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The picker's listener writes into addSampleDialogAddress, so it is attached only after
        // onCreateView has bound that view.
        initLister();
    }

    private void initLister() {
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {

            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                //返回结果
                String add = province.getName() + "," + city.getName() + "," + district.getName();
                // Province "P", city "C" and district "D" give "P,C,D". This is the three-part
                // form that saveAddSample and networkAddSample split by comma.
                addSampleDialogAddress.setText(add);
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    private void init() {
        // The picker needs a Context, so this runs only while the fragment is attached.
        cityPicker.init(getContext());
        JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
        // Three levels are requested so that a picked address always has the three parts that the
        // save code reads.
        jdCityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        cityPicker.setConfig(jdCityConfig);
        addSampleDialogLongitude.setText(String.valueOf(LocationUtils.getLongitude()));
        addSampleDialogLatitude.setText(String.valueOf(LocationUtils.getLatitude()));
        getAddress(LocationUtils.getLongitude(), LocationUtils.getLatitude());
    }

    private void getAddress(Double longitude, Double latitude) {
        // For longitude 103.8 and latitude 36.0 this builds {"lon":103.8,"lat":36.0,"ver":1},
        // which is sent as the location parameter of a "geocode" query.
        String location = "{\"lon\":" + longitude + "," + "\"lat\":" + latitude + "," + "\"ver\":1" + "}";
        Services.fieldService.getAddress(location, "geocode", "YOUR_API_KEY").enqueue(new Callback<POIAddress>() {
            @Override
            public void onResponse(Response<POIAddress> response, Retrofit retrofit) {
                POIAddress data = response.body();
                // If there is no body or no result, the address text stays as it was, so the user
                // can still fill it with the picker.
                if (data != null) {
                    POIAddress.ResultBean result = data.getResult();
                    if (result != null) {
                        POIAddress.ResultBean.AddressComponentBean addressComponent = result.getAddressComponent();
                        // The geocode parts are joined in the same province,city,county order and
                        // format that the picker uses.
                        String add = addressComponent.getProvince() + "," + addressComponent.getCity() + "," + addressComponent.getCounty();
                        addSampleDialogAddress.setText(add);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed lookup changes nothing on screen.
                t.toString();
            }
        });
    }

    /**
     * The progress dialog is shown before validation, so every early return has to dismiss it.
     * Emptiness and a name already used in the project are checked here, before the server is
     * asked to create the sample, and longitude and latitude are parsed later with
     * Double.parseDouble.
     */
    private void AddSimple() {
        // The progress dialog is stored in a field because saveAddSample and the network error
        // path dismiss it later.
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("样地创建中");
        dialog.show();
        String name = addSampleDialogName.getText().toString().trim();
        String longitude = addSampleDialogLongitude.getText().toString().trim();
        String latitude = addSampleDialogLatitude.getText().toString().trim();
        String address = addSampleDialogAddress.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.showShortToast("样地名称不能为空");
            dialog.dismiss();
            return;
        }
        if (longitude.isEmpty()) {
            ToastUtils.showShortToast("样地经度不能为空");
            dialog.dismiss();
            return;
        }
        if (latitude.isEmpty()) {
            ToastUtils.showShortToast("样地纬度不能为空");
            dialog.dismiss();
            return;
        }
        if (address.isEmpty()) {
            ToastUtils.showShortToast("样地位置不能为空");
            dialog.dismiss();
            return;
        }
        // The id is turned into a string for the query placeholder. Names are compared ignoring
        // case, so "Plot A" is rejected when "plot a" already exists in the project.
        List<Sample> samples = LitePal.where("project_id = ?", projectId + "").find(Sample.class);
        for (Sample sample : samples) {
            if (sample.getName().equalsIgnoreCase(name)) {
                ToastUtils.showShortToast("存在同名样地");
                dialog.dismiss();
                return;
            }
        }
        // Online, the server is asked first and the local row is saved with the server id.
        // Offline, the user confirms and the row is saved with no server id.
        if (SystemUtils.isNetworkAvailable()) {
            networkAddSample(name, longitude, latitude, address);
        } else {
            setDialog(name, longitude, latitude, address);
        }
    }

    private void setDialog(final String name, final String longitude, final String latitude, final String address) {
        String title = "提示";
        String message = "当前无网络，此样地将被添加为离线样地。";
        // This local BaseDialog shadows the progress-dialog field. The progress dialog stays on
        // screen until saveAddSample dismisses it.
        BaseDialog dialog = BaseDialog.newInstance(title, message);
        dialog.setOnBaseClick(new BaseDialog.OnBaseClick() {
            @Override
            public void onBaseOk(boolean buttonClick) {
                // -1 means there is no server id, and saveAddSample then leaves sample_id unset.
                saveAddSample(name, longitude, latitude, address, -1);
            }
        });
        dialog.show(getFragmentManager(), "");
    }

    /**
     * AddSimple has already refused a name that matches an existing one in the same project,
     * ignoring case. After the save, every ShowOptions template of the project (projectSampleId =
     * projectId) is copied into new rows that belong to the new sample.
     */
    private void saveAddSample(String name, String longitude, String latitude, String address, int sample_id) {
        Project project = LitePal.find(Project.class, projectId);
        // A limit of -1 keeps trailing empty parts, so "P,C," still gives three entries with an
        // empty district. The address needs at least two commas for adds[2] to exist.
        String[] adds = address.split(",", -1);
        Sample sample = new Sample();
        sample.setName(name);
        sample.setLatitude(Double.parseDouble(latitude));
        sample.setLongitude(Double.parseDouble(longitude));
        sample.setProvince(adds[0]);
        sample.setCity(adds[1]);
        sample.setDistrict(adds[2]);
        sample.setProject_id(projectId);
        sample.setProjectName(project.getName());
        sample.setSampleModelId(project.getSampleModelId());
        sample.setQuadratModelId(project.getQuadratModelId());
        // A server id is stored only for samples created online.
        if (sample_id != -1)
            sample.setSample_id(sample_id);
        // The pattern quotes the T, so the time is written as date, a literal T, then the time of
        // day.
        String time = DateUtils.currentTime("yyyy-MM-dd'T'HH:mm:ss");
        sample.setObserveDate(time);
        // The sample must be saved before the loop, because save assigns the id that each copied
        // option points to.
        sample.save();
        List<ShowOptions> projectOptions = LitePal.where("projectSampleId = ?", projectId + "").find(ShowOptions.class);
        for (int i = 0; i < projectOptions.size(); i++) {
            ShowOptions showOptions = projectOptions.get(i);
            ShowOptions showOptions1 = new ShowOptions();
            showOptions1.seteName(showOptions.geteName());
            showOptions1.setcName(showOptions.getcName());
            // Each copy is linked to the new sample. Value is not copied, so every option starts
            // with no entered value.
            showOptions1.setSampleId(sample.getId());
            showOptions1.setType(showOptions.getType());
            showOptions1.setNote(showOptions.getNote());
            showOptions1.setInfo(showOptions.getInfo());
            showOptions1.setMax(showOptions.getMax());
            showOptions1.setMin(showOptions.getMin());
            showOptions1.save();
        }
        // The host is told first, then the progress dialog and this dialog are closed.
        addSampleInterface.addSample();
        dialog.dismiss();
        dismiss();
        ToastUtils.showShortToast("添加成功");
    }

    private void networkAddSample(final String name, final String longitude, final String latitude, final String address) {
        // The local lookup uses projectId, while the request sends the project's project_id field
        // as the server-side id.
        Project project = LitePal.find(Project.class, projectId);
        String[] adds = address.split(",", -1);
        AddSample addSample = new AddSample();
        addSample.setId(project.getProject_id());
        addSample.setSampleModelId(project.getSampleModelId());
        addSample.setMethod("create");
        addSample.setLongitude(Double.parseDouble(longitude));
        addSample.setLatitude(Double.parseDouble(latitude));
        addSample.setProvince(adds[0]);
        addSample.setCity(adds[1]);
        addSample.setDistrict(adds[2]);
        addSample.setQuadratModelId(project.getQuadratModelId());
        addSample.setTargetName(name);
        Services.fieldService.addSimple(project.getProject_id(), addSample).enqueue(new ListenerCallback<compat.json.Response<SimpleData>>() {
            @Override
            public void onResponse(compat.json.Response<SimpleData> response) {
                SimpleData data = response.getPayload();
                // The id in the server payload becomes the sample_id of the local row.
                saveAddSample(name,longitude,latitude,address,data.getId());
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                // On error nothing is saved locally. The form stays open, so the user can retry.
                NetWorkErrorUtils.showToastOfNormalError(error);
                dialog.dismiss();
            }
        });
    }

    public interface addSampleInterface {
        void addSample();
    }

    /**
     * The binding class sends clicks on all three views here, and the view id chooses the action.
     */
    @OnClick({R.id.add_sample_dialog_address, R.id.add_sample_dialog_closs, R.id.add_sample_dialog_ok})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.add_sample_dialog_address:
                // This depends on the picker having a private field named popwindow and a
                // no-argument private method initJDCityPickerPop. Calling that method builds the
                // popup, and the field is then read to show it. If the reflection fails, the stack
                // trace is printed and no popup appears.
                Class<?> clz = cityPicker.getClass();
                Field field;
                try {
                    field = clz.getDeclaredField("popwindow");
                    field.setAccessible(true);
                    Method method = clz.getDeclaredMethod("initJDCityPickerPop");
                    method.setAccessible(true);
                    method.invoke(cityPicker);
                    PopupWindow mPopupWindow = (PopupWindow) field.get(cityPicker);
                    // Tapping again while the popup is open does not show it a second time.
                    if (!mPopupWindow.isShowing()) {
                        mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.add_sample_dialog_closs:
                dismiss();
                break;
            case R.id.add_sample_dialog_ok:
                AddSimple();
                break;
        }
    }
}
