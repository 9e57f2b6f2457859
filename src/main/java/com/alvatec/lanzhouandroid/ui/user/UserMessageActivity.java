/*
 * Shows the user's messages in a paged list fetched from the user service 20 at a time. onCreate
 * starts a spinning load image, builds the adapter over the shared contentBeans list, requests
 * page 0 and then attaches the item and scroll listeners. Each successful response appends its
 * rows to contentBeans, advances mCurrentPage and hides the loading layout. mLoading blocks
 * overlapping requests, and mNoMore stops paging once a short page arrives. Tapping a row updates
 * its status and opens its details, and the right button asks the server to mark every message
 * read.
 */
package com.alvatec.lanzhouandroid.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.ui.BaseActivity;
import com.alvatec.lanzhouandroid.util.NetWorkErrorUtils;
import com.alvatec.lanzhouandroid.util.ToastUtils;
import com.alvatec.lanzhouandroid.widget.StatusBarUtil;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.UserMessage;
import zenvavik.bean.UserMessage.ContentBean;
import zenvavik.service.Services;

/** 用户消息列表 */
public class UserMessageActivity extends BaseActivity {
  @BindView(R.id.user_message_list)
  ListView userMessageList;
  @BindView(R.id.message_closs)
  ImageView messageCloss;
  @BindView(R.id.message_load)
  ImageView messageLoad;
  @BindView(R.id.message_load_layout)
  LinearLayout messageLoadLayout;
  @BindView(R.id.message_layout)
  LinearLayout messageLayout;

  private MessageAdapter mAdapter;
  /**
   * Backing list the adapter reads directly; rows are only appended or edited in place, each time
   * followed by notifyDataSetChanged.
   */
  private List<ContentBean> contentBeans;
  /**
   * Index of the next page to request. It starts at 0 and rises by one only after a successful
   * response, so a failed request leaves it unchanged and the same page is asked for again.
   */
  private int mCurrentPage = 0;
  /** True while a page request is in flight. */
  private boolean mLoading = false;
  /** True once a page shorter than the page size has arrived. */
  private boolean mNoMore = false;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.user_message_layout);
    ButterKnife.bind(this);
    initLoad();
    setStatusBar();
    // initData must run before getMessage, because the response callback appends into the
    // contentBeans list that initData creates.
    initData();
    getMessage();
    initLister();
  }

  private void initLoad() {
    // The linear interpolator makes the load image spin at constant speed; the animation runs
    // until the first successful response clears it.
    Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
    LinearInterpolator lin = new LinearInterpolator();
    operatingAnim.setInterpolator(lin);
    messageLoad.startAnimation(operatingAnim);
  }

  private void initLister() {
    userMessageList.setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 跳转到相应的页面
            ContentBean contentBean = contentBeans.get(position);
            // The tapped row's status is set to 2 locally and redrawn before the details screen
            // opens; no request is made for it here.
            contentBean.setStatus(2);
            mAdapter.notifyDataSetChanged();
            MessageDetailsActivity.launcher(UserMessageActivity.this, contentBean.getId());
          }
        });
    userMessageList.setOnScrollListener(
        new AbsListView.OnScrollListener() {
          @Override
          public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The next page is requested when scrolling stops with the last row visible. For
            // example, with 20 rows from page 0, stopping on index 19 fetches page 1.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1
                && !mLoading
                && !mNoMore) {
              getMessage();
            }
          }

          @Override
          public void onScroll(
              AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
        });
  }

  /** 请求当前页的消息列表 */
  private void getMessage() {
    // Set before enqueueing, so the scroll listener cannot start a second request for the same
    // page while this one is in flight.
    mLoading = true;
    Services.userService
        .getUserMessage(mCurrentPage, 20)
        .enqueue(
            new ListenerCallback<Response<UserMessage>>() {
              @Override
              public void onResponse(Response<UserMessage> response) {
                mLoading = false;
                // Every success hides the loading layout and shows the list; on later pages these
                // calls repeat but change nothing.
                messageLoad.clearAnimation();
                messageLoadLayout.setVisibility(View.GONE);
                messageLayout.setVisibility(View.VISIBLE);
                // The payload's content rows are appended after those already shown.
                List<ContentBean> tmpData = response.getPayload().getContent();
                contentBeans.addAll(tmpData);
                mCurrentPage++;
                // A page with fewer than 20 rows ends paging. For example, 7 rows on page 2 set
                // mNoMore, and no later scroll requests page 3.
                if (tmpData.size() < 20) {
                  mNoMore = true;
                }
                mAdapter.notifyDataSetChanged();
              }

              @Override
              public void onErrorResponse(InvocationError error) {
                // Only the flag is reset on error; mCurrentPage is unchanged, so the next idle
                // stop on the last row retries the same page.
                mLoading = false;
                NetWorkErrorUtils.showToastOfNormalError(error);
              }
            });
  }

  private void readAllMessage() {
    Services.userService
        .readAllMessage()
        .enqueue(
            new ListenerCallback<Response<Integer>>() {
              @Override
              public void onResponse(Response<Integer> response) {
                // Rows are set to status 0 only after the server responds; this covers only rows
                // already loaded, and the Integer result is not read.
                for (ContentBean contentBean : contentBeans) {
                  contentBean.setStatus(0);
                }
                mAdapter.notifyDataSetChanged();
                ToastUtils.showShortToast("全部已读");
              }

              @Override
              public void onErrorResponse(InvocationError error) {
                NetWorkErrorUtils.showToastOfNormalError(error);
              }
            });
  }

  private void setStatusBar() {
    StatusBarUtil.setRootViewFitsSystemWindows(this, true);
    StatusBarUtil.setTranslucentStatus(this);
    if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
      StatusBarUtil.setStatusBarColor(this, 0x55000000);
    }
  }

  /** 对界面上的控件进行初始化 */
  private void initData() {
    // The ListView shows this prompt view in place of rows while the adapter is empty.
    userMessageList.setEmptyView(findViewById(R.id.user_message_prompt));
    // 填充数据
    contentBeans = new ArrayList<>();
    mAdapter = new MessageAdapter(this, contentBeans);
    userMessageList.setAdapter(mAdapter);
  }

  @OnClick({R.id.message_closs, R.id.message_rightbt})
  public void onViewClicked(View view) {
    // Both bound views share this handler and are told apart by id.
    switch (view.getId()) {
      case R.id.message_closs:
        finish();
        break;
      case R.id.message_rightbt:
        readAllMessage();
        break;
    }
  }
}
