/*
 * Shows the signed-in user's profile screen and routes taps on it to editing, messages, wiki
 * download, sharing, link copy, feedback, about and logout. Views are bound in onCreateView and
 * the two switch listeners are attached in onActivityCreated. initData then runs in every
 * onResume: it reads name, portrait path, description, role and the two switch settings from
 * DataCenter and fills the bound views. The switches write their state straight back to
 * DataCenter, and the profile is shown again whenever the user returns from another screen. Logout
 * goes through a confirmation dialog that clears stored account data before finishing the host
 * activity.
 */
package com.alvatec.lanzhouandroid.ui.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.preference.AccountCenter;
import com.alvatec.lanzhouandroid.data.preference.DataCenter;
import com.alvatec.lanzhouandroid.ui.BaseDialog;
import com.alvatec.lanzhouandroid.ui.BaseFragment;
import com.alvatec.lanzhouandroid.ui.DownloadWikiDialog;
import com.alvatec.lanzhouandroid.ui.login.MobileLoginActivity;
import com.alvatec.lanzhouandroid.util.ToastUtils;
import com.alvatec.lanzhouandroid.widget.WiperSwitch;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyUserMain extends BaseFragment {
    @BindView(R.id.my_user_portrait)
    TextView myUserPortrait;
    @BindView(R.id.my_user_name)
    TextView myUserName;
    @BindView(R.id.my_user_introduce)
    TextView myUserIntroduce;
    @BindView(R.id.my_user_permissions)
    TextView myUserPermissions;
    @BindView(R.id.my_user_image)
    CircleImageView myUserImage;
    @BindView(R.id.my_user_notice)
    LinearLayout myUserNotice;
    @BindView(R.id.my_user_wiki)
    LinearLayout myUserWiki;
    @BindView(R.id.my_user_share)
    LinearLayout myUserShare;
    @BindView(R.id.my_user_synchronization)
    WiperSwitch myUserSynchronization;
    @BindView(R.id.my_user_save)
    WiperSwitch myUserSave;
    @BindView(R.id.my_user_exit)
    LinearLayout myUserExit;

    /**
     * Takes no arguments and sets nothing, so this is the same as calling the constructor.
     */
    public static MyUserMain newInstance() {
        MyUserMain fragment = new MyUserMain();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_user_main_layout, container, false);
        // Binding has to happen here, because onActivityCreated and onResume both use the bound
        // fields; ButterKnife.bind builds a MyUserMain_ViewBinding for this fragment.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLister();
    }

    /**
     * BaseFragment requires these connectivity hooks; this screen does nothing in either case.
     */
    @Override
    public void Network() {

    }

    @Override
    public void noNetwork() {

    }

    /**
     * Each switch writes its new state to DataCenter at once, with no separate save step; initData
     * reads the same two settings back on resume.
     */
    private void initLister() {
        myUserSynchronization.setOnCheckedListener(new WiperSwitch.SlideButtonOnCheckedListener() {
            @Override
            public void onCheckedChangeListener(boolean isChecked) {
                DataCenter.getInstance().setSynchronization(isChecked);
            }
        });
        myUserSave.setOnCheckedListener(new WiperSwitch.SlideButtonOnCheckedListener() {
            @Override
            public void onCheckedChangeListener(boolean isChecked) {
                DataCenter.getInstance().setSaveImage(isChecked);
            }
        });
    }

    /**
     * One handler serves all eleven ids. Url copy, feedback and about us have no field and are
     * bound only for clicks.
     */
    @OnClick({R.id.my_user_portrait, R.id.my_user_name,R.id.my_user_introduce, R.id.my_user_image, R.id.my_user_notice, R.id.my_user_wiki, R.id.my_user_share, R.id.my_user_exit,R.id.my_user_url_copy,
            R.id.my_user_feedback,R.id.my_user_about_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The letter portrait, the picture, the name and the description all open the profile
            // editor.
            case R.id.my_user_portrait:
            case R.id.my_user_image:
            case R.id.my_user_name:
            case R.id.my_user_introduce:
                UpUserDataActivity.launcher(getContext());
                break;
            case R.id.my_user_notice:
                startActivity(new Intent(getActivity(), UserMessageActivity.class));
                break;
            case R.id.my_user_wiki:
                // The Chinese text tells the user that after confirming, encyclopedia pictures and
                // basic information download in the background. This dialog is hosted by the
                // fragment's child manager.
                DownloadWikiDialog.newInstance("点击确定后将在后台进行百科图片和基础信息下载")
                        .show(getChildFragmentManager(), "");
                break;
            case R.id.my_user_share:
                // The share dialog is shown through the enclosing fragment manager, not the child
                // manager used for the wiki dialog.
                DialogFragment dialogFragment = new ShareDialog();
                dialogFragment.show(getFragmentManager(),"");
                break;
            case R.id.my_user_exit:
                setDialog();
                break;
            case R.id.my_user_url_copy:
                setClipboard();
                break;
            case R.id.my_user_feedback:
                UserFeedbackActivity.launcher(getContext());
                break;
            case R.id.my_user_about_us:
                AboutUsActivity.launcher(getContext());
                break;
        }
    }

    /**
     * Puts the fixed app link on the system clipboard as plain text, then shows a toast saying the
     * copy succeeded.
     */
    private void setClipboard(){
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", "https://herbs.example/");
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtils.showLongToast("复制成功");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than once at creation makes edits made in UpUserDataActivity
        // appear when the user comes back.
        initData();
    }

    private void initData() {
        myUserSynchronization.setChecked(DataCenter.getInstance().getSynchronization());
        myUserSave.setChecked(DataCenter.getInstance().getSaveImage());

        // With no stored name the method stops here. Portrait, name, description and role then
        // keep whatever they showed before, while the two switches above have already been set.
        String userName = DataCenter.getInstance().getMyUserName();
        if (userName == null || userName.equals("")) {
            return;
        }
        // The text portrait is the last character of the name, e.g. a stored name "Li Ming" shows
        // "g".
        myUserPortrait.setText(userName.substring(userName.length() - 1));
        myUserName.setText(userName);
        String path = DataCenter.getInstance().getPortraitPath();
        if (path.equals("")) {
            myUserPortrait.setVisibility(View.VISIBLE);
            myUserImage.setVisibility(View.GONE);
        } else {
            myUserImage.setVisibility(View.VISIBLE);
            myUserPortrait.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage("file://" + path, myUserImage);
        }
        String introduce = DataCenter.getInstance().getUserDescription();
        // A description longer than 15 characters is cut to its first 15 plus "...", so a
        // 20-character text shows 18 characters; one of exactly 15 is shown whole.
        if (introduce.length()>15){
            introduce = introduce.substring(0,15)+"...";
            myUserIntroduce.setText(introduce);
        }else {
            myUserIntroduce.setText(introduce);
        }
        // Role ids map to labels: system administrator (1), field administrator (2), field
        // surveyor (3) and expert (5). Any other id, including 4 and 0, shows ordinary user.
        int type = DataCenter.getInstance().getRoleId();
        switch (type) {
            case 1:
                myUserPermissions.setText("系统管理员");
                break;
            case 2:
                myUserPermissions.setText("外业管理员");
                break;
            case 3:
                myUserPermissions.setText("外业调查员");
                break;
            case 5:
                myUserPermissions.setText("专家");
                break;
            default:
                myUserPermissions.setText("普通用户");
                break;
        }
    }

    /**
     * Showing the dialog clears nothing; the logout steps live in its OK callback.
     */
    private void setDialog() {
        BaseDialog baseDialog = BaseDialog.newInstance("提示", "是否确定退出登录");
        baseDialog.setOnBaseClick(new BaseDialog.OnBaseClick() {
            @Override
            public void onBaseOk(boolean isShow) {
                // Logout: the login screen is started, then both token stores, name, portrait
                // path and description are cleared and this activity finishes. The
                // synchronization and save-image settings are kept.
                startActivity(new Intent(getActivity(), MobileLoginActivity.class));
                AccountCenter.getInstance().clear();
                DataCenter.getInstance().setSccessToken("");
                DataCenter.getInstance().setMyUserName("");
                DataCenter.getInstance().setPortraitPath("");
                DataCenter.getInstance().setUserDescription("");
                // Finishing the host after starting the login screen means pressing back from
                // login does not return to this activity.
                getActivity().finish();
            }
        });
        baseDialog.show(getFragmentManager(), "");
    }
}
