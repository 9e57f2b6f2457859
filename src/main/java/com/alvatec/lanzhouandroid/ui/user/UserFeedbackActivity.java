/*
 * Shows a feedback form with a content field and a contact field, and sends both to the user
 * service. A click on the submit view runs submitFeedback, which trims and checks both inputs,
 * shows a progress dialog and enqueues the request. The callback dismisses that dialog, then
 * either closes the screen on success or stays open with a failure toast. The close view simply
 * finishes the activity.
 */
package com.alvatec.lanzhouandroid.ui.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.ui.BaseActivity;
import com.alvatec.lanzhouandroid.util.ToastUtils;
import com.alvatec.lanzhouandroid.widget.StatusBarUtil;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;

import zenvavik.bean.FeedbacksModel;
import zenvavik.service.Services;

/**
 * 意见反馈类
 */
public class UserFeedbackActivity extends BaseActivity {
    @BindView(R.id.user_feedback_content)
    EditText userFeedbackContent;
    @BindView(R.id.user_feedback_mobile)
    EditText userFeedbackMobile;

    private ProgressDialog progressDialog;

    /**
     * Starts this screen from any context; the intent carries no extras.
     */
    public static void launcher(Context context) {
        context.startActivity(new Intent(context, UserFeedbackActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_feedback_layout);
        // Binding must follow setContentView so the two EditText fields and the click handlers can
        // be found in the inflated layout; before this call those fields are null.
        ButterKnife.bind(this);
        setStatusBar();
    }

    private void setStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // When setStatusBarDarkTheme returns false, a fixed fallback colour is set on the status
        // bar instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

    }

    /**
     * 开始进行网络请求，提交反馈
     */
    private void submitFeedback() {
        // Input is trimmed, so text of only spaces counts as empty and is rejected. Content is
        // checked before the contact field, so with both empty only the content toast shows.
        String str = userFeedbackContent.getText().toString().trim();
        if (str.equals("")) {
            ToastUtils.showShortToast("反馈内容不能为空");
            return;
        }
        String mobile = userFeedbackMobile.getText().toString().trim();
        if (mobile.equals("")) {
            ToastUtils.showShortToast("联系方式不能为空");
            return;
        }
        // 所有信息都填写完毕，有了网络请求加载框
        progressDialog = new ProgressDialog(this);
        // A new dialog is made on each valid submit and kept in the field so the callback below
        // can dismiss it.
        progressDialog.setMessage("正在提交..");
        progressDialog.show();
        // 构建网络请求
        FeedbacksModel feedbacksModel = new FeedbacksModel();
        // The trimmed values are sent, not the raw field text.
        feedbacksModel.setContent(str);
        feedbacksModel.setMobile(mobile);
        // 开始进行网络请求
        Services.userService.putFeedBacks(feedbacksModel)
                .enqueue(new ListenerCallback<Response<FeedbacksModel>>() {
                    @Override
                    public void onResponse(Response<FeedbacksModel> response) {
                        // The response body is not read; any response that reaches onResponse
                        // counts as success and closes the screen.
                        progressDialog.dismiss();
                        ToastUtils.showShortToast("反馈成功");
                        finish();
                    }

                    @Override
                    public void onErrorResponse(InvocationError error) {
                        // On failure the dialog is dismissed but the activity and the typed text
                        // stay, so the user can submit again.
                        progressDialog.dismiss();
                        ToastUtils.showShortToast("提交失败");
                    }
                });
    }

    /**
     * 处理点击事件
     */
    @OnClick({R.id.close, R.id.user_feedback_submit})
    public void onViewClicked(View view) {
        // Both bound views share this handler and are told apart by id; any other id falls through
        // and does nothing.
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.user_feedback_submit:
                submitFeedback();
                break;
        }
    }
}
