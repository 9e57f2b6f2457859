/*
 * Drives a LoadStateView from the outcome of a Retrofit callback. Results arrive through
 * onResponse and onErrorResponse, which go through loadSuccess or loadFailed into updateFrontUI
 * and then into one onState method. The firstLoad flag ties these together: until the first
 * success the view can show loading, error, tip or empty states, and after that updateFrontUI only
 * hides it, while failures show a toast instead. When getRetryCall returns a call, the view's
 * reload action enqueues that call again with this same callback.
 */
package com.alvatec.lanzhouandroid.network;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.util.NetWorkErrorUtils;

import common.ui.inter.OnReloadListener;
import common.ui.widget.LoadStateView;

import compat.ListenerCallback;
import compat.http.InvocationError;

import retrofit.Call;

/**
 * 对 {@link LoadStateView} 的支持
 *
 */
public abstract class LoadStateViewCallback<T> extends ListenerCallback<T>implements OnReloadListener {

    private LoadStateView mLoadStateView;
    /**
     * Cleared only in onResponse, after loadSuccess has run.
     */
    private boolean firstLoad = true;


    /**
     * 构造方法
     *
     * @param loadStateView
     *            LoadStateView
     */
    public LoadStateViewCallback(LoadStateView loadStateView) {
        mLoadStateView = loadStateView;
        if (getRetryCall() != null) { // 设置了Retry相关的方法才设置此Listener
            mLoadStateView.setOnReloadListener(this);
        }
    }

    /**
     * 获取一个call，如果call不为空，则表示发起网络请求时为其设置{@link LoadStateView}的
     * <code>mOnReloadListener</code>
     *
     * @return 重新加载时使用的call
     */
    public abstract Call<T> getRetryCall();

    /**
     * loadSuccess runs while firstLoad is still true, so the first success goes through the NONE
     * branch of updateFrontUI before the flag flips.
     */
    @Override
    public void onResponse(T t) {
        // 数据加载完成，并回调
        loadSuccess();

        // 第一次加载成功之后标识就为false了
        firstLoad = false;
    }

    @Override
    public void onErrorResponse(InvocationError error) {
        loadFailed(error);
    }

    /**
     * 根据对应的{@link LoadStateView.TYPE}更新UI，如果不是第一次加载，则直接隐藏状态视图
     *
     * @param type
     *            对应该不同情况的枚举
     * @param msg
     *            不同情况下对应的信息
     */
    public void updateFrontUI(LoadStateView.TYPE type, String msg) {
        // Once a load has succeeded, type and msg are ignored; for example, a later ERROR call
        // still ends in onStateNone.
        if (isFirstLoad()) {
            if (type == LoadStateView.TYPE.ERROR) {
                onStateError(msg);
            } else if (type == LoadStateView.TYPE.TIP) {
                onStateTip(msg);
            } else if (type == LoadStateView.TYPE.LOADING) {
                onStateLoading();
            } else if (type == LoadStateView.TYPE.NONE) {
                onStateNone();
            } else if (type == LoadStateView.TYPE.EMPTY) {
                onStateEmpty();
            }
        } else {
            onStateNone();
        }

    }


    protected void onStateLoading() {
        mLoadStateView.updateUIByType(LoadStateView.TYPE.LOADING);
    }

    protected void onStateError(String msg) {
        mLoadStateView.updateUIByType(LoadStateView.TYPE.ERROR);
        mLoadStateView.setErrorTip(msg);

    }

    protected void onStateTip(String msg) {
        mLoadStateView.updateUIByType(LoadStateView.TYPE.TIP);
        mLoadStateView.setTipUI(R.drawable.ic_error, msg);
    }


    /**
     * 当Load成功但没有数据时才会被调用
     */
    protected void onStateEmpty() {
        mLoadStateView.updateUIByType(LoadStateView.TYPE.EMPTY);
        mLoadStateView.requestInterceptTouchEvent(false);
    }

    protected void onStateNone() {
        mLoadStateView.updateUIByType(LoadStateView.TYPE.NONE);

    }

    /**
     * 在网络请求成功时被回调
     */
    public void loadSuccess() {
        updateFrontUI(LoadStateView.TYPE.NONE, null);
    }

    public void loadFailed(InvocationError error) {
        // Both branches take the message from getTipOfNormalError; only the state differs: TIP
        // with the error drawable, or ERROR with an error tip.
        if (NetWorkErrorUtils.isSpecificError(error)) {// 服务端错误
            updateFrontUI(LoadStateView.TYPE.TIP, NetWorkErrorUtils.getTipOfNormalError(error));

        } else { // 客户端网络链接异常
            updateFrontUI(LoadStateView.TYPE.ERROR, NetWorkErrorUtils.getTipOfNormalError(error));
        }
        // On a later load updateFrontUI has already hidden the view, so the toast is the only
        // visible sign of the failure.
        if (!isFirstLoad()) { // 非第一次加载在失败情况下弹一下Toast
            NetWorkErrorUtils.showToastOfNormalError(error);
        }

    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    @Override
    public void onReload() {
        // getRetryCall is called again on each reload, and this callback handles the result, so a
        // successful retry clears firstLoad just as a normal response does.
        Call<T> call = getRetryCall();
        if (call != null) {
            call.enqueue(this);
        }
    }
}
