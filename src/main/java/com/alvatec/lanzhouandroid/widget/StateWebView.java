/*
 * Layout wrapping a ProgressWebView and a load-failure panel, showing one or the other according
 * to a FAIL/NO_FAIL state set by the caller. Pages load either from a URL or from an HTML string,
 * and the string is kept so it can be shown again after back navigation. One of three
 * WebViewClient variants, XINGE by default, decides how link clicks are handled, and each reports
 * finished pages to an optional PageListener. The stored content and the requestGoBack flag are
 * shared between the public methods and the clients' onPageFinished.
 */
package com.alvatec.lanzhouandroid.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alvatec.lanzhouandroid.R;

import common.ui.inter.OnReloadListener;

public class StateWebView extends LinearLayout implements View.OnClickListener {

    private static final String HTTP = "http";

    private LinearLayout mLoadFailLl;
    /**
     * Public handle to the wrapped view; getWebView reaches the WebView inside it.
     */
    public ProgressWebView mContentWebView;

    private LOAD_STATE mState = LOAD_STATE.NO_FAIL;

    private OnReloadListener mOnReloadListener;

    /**
     * Set by goBackOfWebView and cleared when the XINGE or TBJD client sees the next page finish.
     */
    private boolean requestGoBack;
    /**
     * HTML last passed to setContent; loadUrl sets it to null, which turns off the restore after
     * back navigation.
     */
    private String content;

    public StateWebView(Context context) {
        this(context, null);
    }

    public StateWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.view_web_load, this);
        mLoadFailLl = (LinearLayout) view.findViewById(R.id.load_fail_Ll);
        mContentWebView = (ProgressWebView) view.findViewById(R.id.load_webview);

        mContentWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;//true为禁止长按
            }
        });
        mLoadFailLl.setOnClickListener(this);
        // Starts with the XINGE client, which cancels all in-page navigation, until
        // setWebViewClient picks another.
        setWebViewClient(CLIENT_TYPE.XINGE);
    }

    private void updateUIByState() {
        if (mState == LOAD_STATE.NO_FAIL) {
            // The panel is disabled while hidden, so its click listener fires only in FAIL state.
            mLoadFailLl.setEnabled(false);
            mLoadFailLl.setVisibility(GONE);
            mContentWebView.setVisibility(VISIBLE);
        } else {
            mLoadFailLl.setEnabled(true);
            mLoadFailLl.setVisibility(VISIBLE);
            mContentWebView.setVisibility(GONE);
        }
    }

    public void setState(LOAD_STATE state) {
        mState = state;
        updateUIByState();
    }

    public void setContent(String content) {
        this.content = content;
        // With a null history URL the entry is recorded as about:blank, which onPageFinished uses
        // to detect a return to this content.
        mContentWebView.getWebView().loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    public WebView getWebView() {
        return mContentWebView.getWebView();
    }

    public void setWebViewClient(CLIENT_TYPE clientType) {
        switch (clientType) {
            case HTTP:
                mContentWebView.getWebView().setWebViewClient(new HttpWebViewClient());
                break;
            case XINGE:
                mContentWebView.getWebView().setWebViewClient(new XingeWebViewClient());
                break;
            case TBJD:
                mContentWebView.getWebView().setWebViewClient(new TaoBaoJingDongWebViewClient());
                break;
        }
    }

    public void loadUrl(String url) {
        content = null;
        mContentWebView.getWebView().loadUrl(url);
    }

    public void goBackOfWebView() {
        if (canGoBackOfWebView()) {
            mContentWebView.getWebView().goBack();
            // The flag is raised only when a back step really happened, so the restore in
            // onPageFinished follows only a goBack.
            requestGoBack = true;
        }
    }

    public boolean canGoBackOfWebView() {
        return mContentWebView.getWebView().canGoBack();
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        mOnReloadListener = onReloadListener;
    }

    public enum LOAD_STATE {
        NO_FAIL,
        FAIL
    }

    @Override
    public void onClick(View v) {
        // Reloading is left to the listener; the state stays FAIL until setState is called.
        if (v.getId() == R.id.load_fail_Ll) {
            if (mOnReloadListener != null) {
                mOnReloadListener.onReload();
            }
        }
    }

    class XingeWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Example: goBack lands on about:blank, the flag is true and content is non-null, so
            // setContent reloads the HTML. That load also finishes on about:blank, but the flag is
            // false by then, so it does not repeat.
            if (TextUtils.equals(url, "about:blank") && requestGoBack && content != null) {
                setContent(content);
            }
            requestGoBack = false;
            view.getSettings().setBlockNetworkImage(false);
            view.setLayerType(View.LAYER_TYPE_NONE, null);
            if (pageListener != null) {
                pageListener.onPageFinished();
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels every link navigation started from the page, and nothing else
            // opens it.
            return true;
        }

    }

    class TaoBaoJingDongWebViewClient extends WebViewClient {
        /**
         * 拒绝证书无效的https页面
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @SuppressWarnings("deprecation") //
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // http and https stay in this WebView; any other scheme goes to an ACTION_VIEW
                // intent for another app.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    //处理http和https开头的url
                    view.loadUrl(url);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mContentWebView.getWebView().getContext().startActivity(intent);
                }
                return true;
            } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                // Returning false lets the WebView try the URL itself; a null url also ends up
                // here.
                return false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Same back-navigation restore as in the XINGE client.
            if (TextUtils.equals(url, "about:blank") && requestGoBack && content != null) {
                setContent(content);
            }
            requestGoBack = false;
            view.getSettings().setBlockNetworkImage(false);
            view.setLayerType(View.LAYER_TYPE_NONE, null);
            if (pageListener != null) {
                pageListener.onPageFinished();
            }
        }
    }

    class HttpWebViewClient extends WebViewClient {

        @SuppressWarnings("deprecation") //
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Anything starting with "http", https included, loads normally; other schemes such as
            // mailto: are cancelled and not handed to another app.
            return !url.startsWith(HTTP);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            view.getSettings().setBlockNetworkImage(false);
            view.setLayerType(View.LAYER_TYPE_NONE, null);
            if (pageListener != null) {
                pageListener.onPageFinished();
            }
        }
    }

    public enum CLIENT_TYPE {
        HTTP,
        XINGE,
        TBJD
    }

    /**
     * Optional; each client checks it for null before reporting a finished page.
     */
    private PageListener pageListener;

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public interface PageListener {
        void onPageFinished();
    }
}
