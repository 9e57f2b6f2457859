/*
 * Displays one GrassType as a pager page: name, picture, Latin name, a shortened description and
 * the score. newInstance puts the type in the fragment arguments, and onActivityCreated reads it
 * back once the views are bound. A tap on the page opens the grassland detail for the shown name.
 * The 'more' link calls whatever OnBottomMore the owner set, and the type's visble flag decides
 * whether that link shows.
 */
package com.alvatec.lanzhouandroid.ui.discernment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.ui.BaseFragment;
import com.alvatec.lanzhouandroid.ui.grassland.GrasslandDetail2;
import com.alvatec.lanzhouandroid.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import zenvavik.bean.GrassType;

public class GrassPageFragment extends BaseFragment {

    @BindView(R.id.discern_bottom_layout)
    LinearLayout discernBottomLayout;
    @BindView(R.id.discern_bottom_value)
    TextView discernBottomValue;
    @BindView(R.id.discern_bottom_more)
    TextView discernBottomMore;
    @BindView(R.id.discern_bottom_image)
    RoundImageView discernBottomImage;
    @BindView(R.id.discern_bottom_grass_name)
    TextView discernBottomGrassName;
    @BindView(R.id.discern_bottom_grass_introduce)
    TextView discernBottomGrassIntroduce;
    @BindView(R.id.discern_bottom_grass_latin)
    TextView discernBottomGrassLatin;
    /**
     * Argument key under which newInstance stores the type.
     */
    private static final String GRASS_TYPE = "grass_type";
    private GrassType grassType;
    /**
     * Set by the owner through setOnBottomMore and not kept in the arguments, so it is null unless
     * set on this instance.
     */
    private OnBottomMore onBottomMore;

    /**
     * The type must be Serializable to go into the Bundle; the page reads it back later rather
     * than taking it through a field.
     */
    public static GrassPageFragment newInstance(GrassType grassType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(GRASS_TYPE, grassType);
        GrassPageFragment grassPageFragment = new GrassPageFragment();
        grassPageFragment.setArguments(bundle);
        return grassPageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.grass_page_item, container, false);
        //绑定一下
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void Network() {

    }

    @Override
    public void noNetwork() {
    }

    /**
     * Views are filled here, after onCreateView has bound them; the arguments must come from
     * newInstance, or getArguments returns null.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        grassType = (GrassType) arguments.getSerializable(GRASS_TYPE);

        //初始化
        discernBottomGrassName.setText(grassType.getName());
        // Falls back to the placeholder drawable when the type has no picture.
        if (grassType.getPictureModel() != null) {
            ImageLoader.getInstance().displayImage(grassType.getPictureModel().getPictureSmall(), discernBottomImage);
        } else {
            //默认的图片
            discernBottomImage.setImageResource(R.drawable.zanwu);
        }
        //设置拉丁语
        discernBottomGrassLatin.setText(grassType.getNameLt());
        String description = grassType.getDescription();
        if (description != null) {
            String desc = description;
            // Descriptions over 15 characters are cut, so a 20-character text shows its first 15
            // plus '...'; a null description leaves the text unchanged.
            if (description.length() > 15) {
                desc = description.substring(0, 15) + "...";
            }
            discernBottomGrassIntroduce.setText(desc);
        }

        //设置可信度
        discernBottomValue.setText("可信度" + String.format("%.2f", grassType.getScore()) + "%");
        // GrassFragment sets this flag on the first AI result when more results exist.
        if (!grassType.isVisble()) {
            discernBottomMore.setVisibility(View.GONE);
        } else {
            //有更多结果时显示
            discernBottomMore.setVisibility(View.VISIBLE);

        }
    }

    public void setOnBottomMore(OnBottomMore onBottomMore) {
        this.onBottomMore = onBottomMore;
    }

    @OnClick({R.id.discern_bottom_layout, R.id.discern_bottom_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.discern_bottom_layout:
                //进入草场详情
                String name = discernBottomGrassName.getText().toString().trim();
                GrasslandDetail2.launcher(getContext(), name);
                break;
            case R.id.discern_bottom_more:
                //弹出对话框
                if (onBottomMore != null) {
                    onBottomMore.onBottomMore();
                }
                break;
        }
    }

    /**
     * Callback the owner implements to open its list of further results.
     */
    public interface OnBottomMore{
        void onBottomMore();
    }
}
