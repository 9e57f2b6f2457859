/*
 * Shows the flower identification result in a bottom panel. When it is created it registers itself
 * with its parent DiscernFragment2. onTakePicture then receives the captured bitmaps, and the
 * scaled one is base64-encoded and sent with the current location to the identify service.
 * setViewText renders the returned list from its first entry, keeping the whole list for the
 * 'more' dialog and the top entry for the detail link. The presenter from setPresenter is told
 * when the panel is ready, when the list is empty, and when the user closes or the request fails,
 * so it must be set before a picture arrives.
 */
package com.alvatec.lanzhouandroid.ui.discernment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.alvatec.lanzhouandroid.ui.flowers.FlowersDetail;
import com.alvatec.lanzhouandroid.ui.user.BottomListDialog;
import com.alvatec.lanzhouandroid.ui.user.BottomLister;
import com.alvatec.lanzhouandroid.util.BitmapUtils;
import com.alvatec.lanzhouandroid.util.LocationUtils;
import com.alvatec.lanzhouandroid.util.LocationUtils2;
import com.alvatec.lanzhouandroid.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;

import java.util.List;

import zenvavik.bean.FlowerInfo;
import zenvavik.bean.Page;
import zenvavik.bean.PictureInfo;
import zenvavik.bean.post.ImageBody;
import zenvavik.service.Services;

/**
 * Acts as the flowers view of the discern contract; the parent pushes captured pictures into it
 * through onTakePicture.
 */
public class FlowersFragment extends Fragment implements DiscernContract2.FlowersView{

    @BindView(R.id.discern_bottom_image)
    RoundImageView discernBottomImage;
    @BindView(R.id.discern_bottom_value)
    TextView discernBottomValue;
    @BindView(R.id.discern_bottom_genera)
    TextView discernBottomGenera;
    @BindView(R.id.discern_bottom_pinyin)
    TextView discernBottomPinyin;
    @BindView(R.id.discern_bottom_name)
    TextView discernBottomName;
    @BindView(R.id.discern_bottom_latin)
    TextView discernBottomLatin;
    @BindView(R.id.discern_bottom_more)
    TextView discernBottomMore;
    @BindView(R.id.discern_bottom_layout)
    LinearLayout discernBottomLayout;
    @BindView(R.id.discern_bottom_closs)
    ImageView discernBottomCloss;
    /**
     * Set by setPresenter; every result, error and close path calls into it.
     */
    private DiscernContract2.Presenter presenter;
    /**
     * Top result of the last non-empty reply; while it is null a tap on the panel opens nothing.
     */
    private FlowerInfo flowerInfo;
    /**
     * Whole result list handed to the 'more' dialog; a non-empty reply replaces it only after the
     * views are filled.
     */
    private List<FlowerInfo> flowerInfos;
    private Bitmap mSrcBitmap;       //原图
    private Bitmap mCropBitmap;      //裁剪后的图
    /**
     * Only this third bitmap is encoded and uploaded.
     */
    private Bitmap mScaleBitmap;     //压缩后的图

    public static FlowersFragment newInstance(){
        return new FlowersFragment();
    }

    public void setPresenter(DiscernContract2.Presenter presenter) {

        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.flowers_bottom_layout,container,false);
        // Fills the @BindView fields and wires onViewClicked; the view fields are null before this
        // call.
        ButterKnife.bind(this,view);
        //初始化经纬度
        LocationUtils2.initLocation(getContext());
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // After the base call the fragment hands itself to its parent as the plant view, so the
        // parent must be a DiscernFragment2: a missing parent throws a NullPointerException and
        // any other type a ClassCastException.
        super.onCreate(savedInstanceState);
        ((DiscernFragment2) getParentFragment()).setPlantView(this);

    }

    /**
     * Opens a bottom list of all stored results; choosing an entry launches the detail screen with
     * the entry's name, and a null name is ignored.
     */
    private void setMoreFlowers() {
        BottomListDialog.setFlowersDialog(getContext(), flowerInfos, new BottomLister() {
            @Override
            public void onItemClick(String name) {
                if(name != null){
                    FlowersDetail.launcher(getContext(),name);
                }
            }
        }).show();
    }

    /**
     * One handler for the three clickable views, told apart by view id.
     */
    @OnClick({R.id.discern_bottom_more, R.id.discern_bottom_layout, R.id.discern_bottom_closs})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.discern_bottom_more:
                //弹出更多种类的对话框
                setMoreFlowers();
                break;
            case R.id.discern_bottom_layout:
                //打开详情
                if(flowerInfo != null){
                    // From the panel tap the detail screen receives the top result's reference
                    // URL, not its name.
                    String site = flowerInfo.getReferenceUrl();
                    FlowersDetail.launcher(getContext(),site);
                }
                break;
            // Closing goes through the presenter rather than removing the fragment here.
            case R.id.discern_bottom_closs:
                //使用P   退出
                presenter.onClose();
                break;
        }
    }

    /**
     * Renders only the first result; the rest reach the user through the 'more' dialog. With three
     * results the 'more' link shows and with one it is hidden; an empty list skips every view
     * update and reports an error instead.
     */
    private void setViewText(List<FlowerInfo> flowerInfos) {
        if(flowerInfos.size() != 0){
            flowerInfo = flowerInfos.get(0);
            discernBottomName.setText(flowerInfo.getName());
            // Uses the small version of the first sample picture, or the placeholder drawable when
            // there is none.
            if(flowerInfo.getSamplePicUrls() != null && flowerInfo.getSamplePicUrls().size() != 0){
                ImageLoader.getInstance()
                        .displayImage(((PictureInfo) flowerInfo.getSamplePicUrls().get(0)).getPicSmall(),discernBottomImage);
            }else{
                discernBottomImage.setImageResource(R.drawable.zanwu);
            }
            // Family and genus are shown only as a pair; if either is null the label keeps its
            // previous text.
            if(flowerInfo.getFamily() != null && flowerInfo.getGenus() != null){
                discernBottomGenera.setText(flowerInfo.getFamily() + " " + flowerInfo.getGenus());
            }
            discernBottomPinyin.setText(flowerInfo.getPinyin());
            discernBottomLatin.setText(flowerInfo.getLatin());
            // Score shown with two decimals, e.g. a score of 87.456 becomes 可信度87.46%.
            discernBottomValue.setText("可信度" + String.format("%.2f", flowerInfo.getScore()) + "%");
            discernBottomMore.setVisibility(flowerInfos.size() ==1 ? View.GONE : View.VISIBLE);
            // Tells the presenter the panel now has content to show.
            presenter.onPanelState();
            this.flowerInfos = flowerInfos;
        }else{
            presenter.onErrorResponse();
        }
    }

    private void onTackFlowersSpecies() {

        //转化为base64
        String base64 = BitmapUtils.convertToBase64(mScaleBitmap);
        // Builds the request body from the base64 image and the location read from LocationUtils
        // at this moment.
        ImageBody image = new ImageBody("未知", "",
                LocationUtils.getLocation(),base64,2, "");
        //从base64中截取一段作为参数
        String base64Image = image.getBase64Image();

        String imageKey = null;
        if(base64Image != null){
            // The key is the five characters just before the last five: for a 100-character
            // string, indexes 90 to 94.
            imageKey = base64Image.substring(base64Image.length() - 10, base64Image.length() - 5);
        }
        // Sends the key, the body and an app id string; the callback then runs either the reply or
        // the failure handler.
        Services.identifyService.getImageInfo(imageKey, image, "APP_ID_PLACEHOLDER")
                .enqueue(new ListenerCallback<Response<Page<FlowerInfo>>>() {
            @Override
            public void onResponse(Response<Page<FlowerInfo>> response) {

                // The payload's list goes straight to rendering, so its order decides which result
                // is shown on top.
                Page<FlowerInfo> payload = response.getPayload();
                List<FlowerInfo> list = payload.getList();

                //展示识别结果
                setViewText(list);
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                // A failed request closes the panel, whereas an empty reply reports an error
                // through setViewText.
                presenter.onClose();
            }
        });
    }

    @Override
    public void onTakePicture(Bitmap[] bitmaps) {
        mSrcBitmap = bitmaps[0];
        mCropBitmap = bitmaps[1];
        mScaleBitmap = bitmaps[2];
        onTackFlowersSpecies();
    }
}
