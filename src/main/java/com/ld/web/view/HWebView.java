/*
 * Wraps a WebView that configures itself when built and tears itself down when its lifecycle owner
 * is destroyed. Each constructor registers the view as an observer on the owner's Lifecycle, then
 * initSettings applies the JavaScript, storage, cache, zoom and user-agent settings and installs
 * do-nothing clients. On ON_DESTROY, onDestroy unregisters, detaches from the parent, blanks the
 * page and destroys the view. Empty URLs are ignored, and the back key walks page history instead
 * of leaving.
 */
package com.ld.web.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.common.util.NetworkUtils;

public class HWebView extends WebView implements LifecycleObserver {

    /**
     * Owner's Lifecycle, kept so onDestroy can remove this observer; set to null there so no
     * reference to the owner remains.
     */
    private Lifecycle lifecycle;

    /**
     * The owner must be non-null; the view is registered before any settings are applied.
     */
    public HWebView(final Context context, LifecycleOwner owner) {
        super(context);
        lifecycle = owner.getLifecycle();
        lifecycle.addObserver(this);
        initSettings(context, owner);
    }

    public HWebView(final Context context, AttributeSet attrs, LifecycleOwner owner) {
        super(context, attrs);
        lifecycle = owner.getLifecycle();
        lifecycle.addObserver(this);
        initSettings(context, owner);
    }


    public HWebView(final Context context, AttributeSet attrs, int defStyle, LifecycleOwner owner) {
        super(context, attrs, defStyle);
        lifecycle = owner.getLifecycle();
        lifecycle.addObserver(this);
        initSettings(context, owner);
    }

    /**
     * Clears the cache including disk files, the back/forward list and saved form data; cookies
     * and DOM storage are left as they are.
     */
    public void clearAllData() {
        clearCache(true);
        clearHistory();
        clearFormData();
    }

    private void initSettings(final Context context, LifecycleOwner owner) {
        WebSettings webSetting = getSettings();
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setAppCacheEnabled(true);
        webSetting.setAppCachePath(context.getCacheDir().getPath());
        webSetting.setDatabaseEnabled(true);
        // 应用可以有数据库
        webSetting.setJavaScriptEnabled(true);
        // 启用JS脚本
        webSetting.setBlockNetworkImage(false);
        // 不屏蔽网络图片
        webSetting.setBuiltInZoomControls(false);
        // 不用内置控件
        webSetting.setSupportZoom(false);
        // 不支持缩放
        webSetting.setDisplayZoomControls(false);
        // 不显示缩放控件
        webSetting.setDomStorageEnabled(true);
        // DOM storage API 功能
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持通过JS打开新窗口
        webSetting.setUseWideViewPort(true);
        // 将图片调整到适合WebView的大小
        webSetting.setLoadWithOverviewMode(true);
        // 缩放至屏幕的大小
        webSetting.setLoadsImagesAutomatically(true);
        // 支持自动加载图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some http subresources load on https pages; these calls are
            // guarded because the APIs exist only from API 21.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        }
        // The cache mode is chosen once, from network state at construction, and is not updated if
        // connectivity changes later.
        if (NetworkUtils.isNetworkAvailable(context)) {
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
            // 根据cache-control获取数据
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            // 没网，则优先从本地缓存获取
        }
        webSetting.setUseWideViewPort(true);
        // Appends the suffix to the default agent, so servers see the normal WebView string
        // followed by "/DemoReader".
        webSetting.setUserAgentString(webSetting.getUserAgentString() + "/DemoReader");
        // Setting a WebViewClient makes clicked links load inside this view instead of being
        // handed to another app.
        this.setWebChromeClient(new DefaultChromeClient());
        this.setWebViewClient(new DefaultWebViewClient());
    }

    /**
     * Adds nothing to WebChromeClient; the private constructor means only HWebView creates it.
     */
    public class DefaultChromeClient extends WebChromeClient {
        private DefaultChromeClient() {
        }
    }

    public class DefaultWebViewClient extends WebViewClient {

        private DefaultWebViewClient() {

        }

    }

    @Override
    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        super.loadUrl(url);
    }

    /**
     * Order matters: blank and stop the page, drop clients, JavaScript and the "article"
     * interface, then destroy last, since the view is unusable afterwards. If any step throws,
     * destroy still runs in the catch.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        lifecycle.removeObserver(this);
        lifecycle = null;
        try {
            ViewGroup parent = (ViewGroup) this.getParent();
            if (parent != null) {
                parent.removeView(this);
            }
            removeAllViews();
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null); // 加载空内容
            stopLoading();
            setWebViewClient(null);
            setWebChromeClient(null);
            getSettings().setJavaScriptEnabled(false);
            removeJavascriptInterface("article");
            removeAllViewsInLayout();
            this.destroy();
        } catch (Exception e) {
            this.destroy();
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {
    }


    /**
     * The back key is always consumed, even with no history, so on the first page it does not
     * reach the hosting screen through this view.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canGoBack()) {
                goBack();// 返回前一个页面
            }
            return true;// 由于不需要启动系统默认的返回处理方式，因此此处返回true
        }
        return super.onKeyDown(keyCode, event);
    }
}
