/*
 * Configures a WebView with JavaScript and DOM storage enabled and relays its page lifecycle,
 * title, resource-request and navigation callbacks to one ActionListener that a host sets after
 * construction. Every constructor runs initSettings, which installs one WebChromeClient and one
 * WebViewClient. Each callback reads the listener again through getActionListener and skips it
 * when it is null, so setting or clearing the listener takes effect on the next event. The client
 * keeps one load-success flag: onPageStarted resets it, onReceivedError clears it and
 * onPageFinished reports it. Navigation decisions go to the listener when one is set and to the
 * default client otherwise.
 */
package com.meta.android.bobtail.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.meta.android.bobtail.util.Logger2;

public class CatchJsWebView  extends WebView {

    /**
     * Null until setActionListener is called, and every callback checks for null first, so events
     * that arrive before then are only logged.
     */
    private ActionListener actionListener;

    public CatchJsWebView(Context context) {
        super(context);
        initSettings();
    }

    public CatchJsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public CatchJsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    /**
     * Each constructor calls this right after super, so the settings and both clients are in place
     * before any URL can be loaded; a client that a caller sets later replaces the one installed
     * here.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        WebSettings webSettings = getSettings();

        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);

        webSettings.setLoadsImagesAutomatically(true);
        // Images load automatically and from the network, so no image request is held back.
        webSettings.setBlockNetworkImage(false);

        // setSafeBrowsingEnabled exists only from API 26, hence the SDK check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);
        }

        setVerticalScrollBarEnabled(false);

        // Passes each page title to the listener before the default handling runs.
        setWebChromeClient(new WebChromeClient(){

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (getActionListener(CatchJsWebView.this) != null) {
                    getActionListener(CatchJsWebView.this).onTitleReceived(title);
                }
                super.onReceivedTitle(view, title);
            }
        });
        setWebViewClient(new WebViewClient() {
            // Starts true and is set true again on every page start. Any onReceivedError between
            // start and finish sets it false, and onPageFinished passes the value on. Example:
            // start, one failed request, finish gives loadSucceeded false.
            private boolean loadSucceeded = true;
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                Logger2.getInstance().debug("CatchJsWebView", "onLoadResource", view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger2.getInstance().debug("CatchJsWebView", "onPageFinished", view, url);
                if (getActionListener(CatchJsWebView.this) != null) {
                    getActionListener(CatchJsWebView.this).onPageFinished(view, url, loadSucceeded);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadSucceeded = true;
                Logger2.getInstance().debug("CatchJsWebView", "onPageStarted", view, url, favicon);
                if (getActionListener(CatchJsWebView.this) != null) {
                    getActionListener(CatchJsWebView.this).onPageStarted(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logger2.getInstance().debug("CatchJsWebView", "onReceivedError", view, request, error);
                loadSucceeded = false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Logger2.getInstance().debug("CatchJsWebView", "onReceivedSslError", view, handler, error);
                if (handler != null) {
                    handler.cancel();
                }
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Logger2.getInstance().debug("CatchJsWebView", "shouldInterceptRequest", view, request);
                if (getActionListener(CatchJsWebView.this) != null) {
                    getActionListener(CatchJsWebView.this).onInterceptRequest(view, request.getUrl());
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Logger2.getInstance().debug("CatchJsWebView", "shouldInterceptRequest", view, url);
                if (getActionListener(CatchJsWebView.this) != null) {
                    try {
                        getActionListener(CatchJsWebView.this).onInterceptRequest(view, Uri.parse(url));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Logger2.getInstance().debug("CatchJsWebView", "shouldOverrideUrlLoading", view, request);
                if (getActionListener(CatchJsWebView.this) != null) {
                    return getActionListener(CatchJsWebView.this).shouldOverrideUrl(view, request.getUrl());
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger2.getInstance().debug("CatchJsWebView", "shouldOverrideUrlLoading", view, url);
                if (getActionListener(CatchJsWebView.this) != null) {
                    try {
                        return getActionListener(CatchJsWebView.this).shouldOverrideUrl(view, Uri.parse(url));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Case-insensitive match against http, https, file and ftp. Null or any other scheme gives
     * false. Example: "HTTPS" gives true and "intent" gives false.
     */
    public static boolean isWebScheme(String scheme) {
        return null != scheme &&
                ("http".equalsIgnoreCase(scheme) ||
                "https".equalsIgnoreCase(scheme) ||
                "file".equalsIgnoreCase(scheme) ||
                "ftp".equalsIgnoreCase(scheme));
    }

    /**
     * Static accessor that the anonymous clients use to read the current listener at the moment
     * each event arrives.
     */
    public static ActionListener getActionListener(CatchJsWebView webView) {
        return webView.actionListener;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * onInterceptRequest is reached from shouldInterceptRequest, which WebView does not call on
     * the UI thread.
     */
    public interface ActionListener {
        // 宿主应用可从此收到js代码与跳转请求。如果宿主应用接收到需要打开的链接地址（包括deeplink），返回true；否则，返回false，则自己打开
        boolean shouldOverrideUrl(WebView view, Uri url);
        // 接收H5资源加载请求
        void onInterceptRequest(WebView view, Uri url);
        // H5加载开始，加载结束，title文本回调
        void onPageStarted(WebView view, String url);
        void onPageFinished(WebView view, String url, boolean loadSucceeded);
        void onTitleReceived(String title);
    }
}
