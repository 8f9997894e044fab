/*
 * Shows a URL in an embedded WebView under a top bar, reached through the router path on the
 * class. initStatusBar copies the intent extras into fields. initView sets the title and back
 * button, then calls initWebView, which puts an HWebView into mContainerLl. It attaches a client
 * that replaces script requests and a chrome client that drives the progress bar, then starts
 * loading. The three bound view fields are filled by WebActivity_ViewBinding.
 */
package com.ld.web.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ld.base.arch.base.android.BaseActivity;
import com.ld.base.mui.bar.TopBarLayout;
import com.ld.web.R;
import com.ld.web.view.HWebView;
import com.ld.web.view.WebProgress;
import com.ld.web.viewmodel.WebViewModel;

import java.io.ByteArrayInputStream;

@Route(path = "/module_web/web")
public class WebActivity extends BaseActivity<WebViewModel> {

    // view ids for top_bar, progress_bar and web_container_ll
    @BindView(5060)
    public TopBarLayout mTopBar;
    @BindView(4928)
    public WebProgress mWebProgress;
    @BindView(5089)
    public LinearLayout mContainerLl;
    private HWebView webView;
    private String webUrl = "";
    private String pageTitle;
    private int webId;
    private String webType = "";

    @Override
    public void initStatusBar() {
        if (getIntent() == null) {
            return;
        }
        // These extras are read here, before initView, because initView uses pageTitle and
        // webUrl.
        webUrl = getIntent().getStringExtra("skip_key_web_url");
        pageTitle = getIntent().getStringExtra("skip_key_page_title");
        webType = getIntent().getStringExtra("skip_key_web_type");
        // webId falls back to 0 when the extra is absent.
        webId = getIntent().getIntExtra("skip_key_web_id", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_web_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(pageTitle);
        mTopBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top bar's back arrow follows the same path as the system back key.
                onBackPressed();
            }
        });
        initWebView();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the field is cleared here; the WebView stays a child of mContainerLl and is not
        // destroyed in this method.
        if (webView != null) {
            webView = null;
        }
    }

    @Nullable
    @Override
    public View getToolbar() {
        return mTopBar;
    }

    //初始化webview
    private void initWebView() {
        // getStringExtra returns null for a missing extra, and isEmpty accepts both null and "",
        // so in either case no WebView is created and the container stays empty.
        if (TextUtils.isEmpty(webUrl)) {
            return;
        }

        webView = new HWebView(getApplicationContext(), this);
        // A transparent background lets the layout behind the WebView show until the page draws.
        webView.setBackgroundColor(Color.TRANSPARENT);
        //自适应屏幕
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContainerLl.addView(webView);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (request.getUrl().toString().contains(".js")) {
                    // WebResourceResponse refuses a StringBufferInputStream with an IllegalArgumentException.
                    return new WebResourceResponse("text/javascript", "UTF-8", new ByteArrayInputStream("alert('!NO!')".getBytes()));
                }

                // For every other request the base class returns null, and the WebView then
                // fetches the resource itself.
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // newProgress runs from 0 to 100, and the null check covers the field after the
                // binding is cleared.
                if (mWebProgress != null) mWebProgress.setWebProgress(newProgress);
            }
        });
        // Both clients are attached before loading, so the first page's requests and progress
        // already pass through them.
        webView.loadUrl(webUrl);
    }

    /**
     * Returns the URL read from the intent, which may be null or "".
     */
    public static String getWebUrl(WebActivity webActivity) {
        return webActivity.webUrl;
    }
}
