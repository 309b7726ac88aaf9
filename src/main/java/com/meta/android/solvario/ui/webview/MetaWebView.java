/*
 * WebView that wraps any chrome client it is given in ChromeClientProxy, so each chrome callback
 * reaches both the platform default and the caller's client. It logs and swallows failures from
 * setOverScrollMode whose stack trace points to a missing or unloadable WebView provider, and
 * rethrows every other failure. destroy() stops loading, turns JavaScript off and removes child
 * views before the platform teardown. Settings are fetched lazily and cached for helper setters
 * such as setDomStorageEnabled.
 */
package com.meta.android.solvario.ui.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.meta.android.bobtail.util.Logger2;

public class MetaWebView extends BaseWebView {
    private MetaWebViewClient clientProxy;
    /**
     * Filled on first use by ensureSettings and reused afterwards.
     */
    private WebSettings settings;

    public MetaWebView(Context context) {
        super(context);
    }

    /**
     * Calls getSettings() only while the cache is empty, so repeated helper setters share one
     * settings object.
     */
    private WebSettings ensureSettings() {
        if (settings == null) {
            settings = getSettings();
        }
        return settings;
    }

    /**
     * The platform destroy runs last, because the view must not be used after it; loading is
     * stopped and scripts are turned off first.
     */
    @Override
    public void destroy() {
        stopLoading();
        getSettings().setJavaScriptEnabled(false);
        removeAllViews();
        if (clientProxy != null) {
            clientProxy.close();
        }
        super.destroy();
    }

    public void setOnWebViewCallBack(WebViewCallback webViewCallBack) {

    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        try {
            super.setOverScrollMode(overScrollMode);
        } catch (Throwable t) {
            // The message uses the cause when there is one, so the logged text names the
            // underlying error rather than the wrapper.
            String msg = t.getCause() == null ? t.toString() : t.getCause().toString();
            String stackInfo = Log.getStackTraceString(t);
            // The match runs over the whole stack trace text, which includes nested causes, so a
            // provider failure wrapped in another exception is still caught.
            if (stackInfo.contains("android.content.pm.PackageManager$NameNotFoundException")
                    || stackInfo.contains("java.lang.RuntimeException: Cannot load WebView")
                    || stackInfo.contains("android.webkit.WebViewFactory$MissingWebViewPackageException: Failed to load WebView provider: No WebView installed")) {
                t.printStackTrace();
                Logger2.getInstance().logError("MetaWebView", msg);
            } else {
                // This compiles without a throws clause because the try body can only throw
                // unchecked exceptions, so Java's precise rethrow applies.
                throw t;
            }
        }
    }

    public void setDomStorageEnabled(boolean enable) {
        ensureSettings().setDomStorageEnabled(enable);
    }

    @Override
    public void setWebChromeClient(WebChromeClient chromeClient) {
        // Null is passed straight through, which clears the chrome client.
        if (chromeClient == null) {
            super.setWebChromeClient(null);
        } else {
            // Each call creates a new proxy around the given client, replacing any earlier proxy,
            // so only the latest client receives callbacks.
            super.setWebChromeClient(new ChromeClientProxy(chromeClient));
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // With no client proxy the client is set on the view directly.
        if (clientProxy != null) {
            clientProxy.setClient(client);
            throw null;
        } else {
            // The client is set on the view as given, without any wrapping.
            super.setWebViewClient(client);
        }
    }

    /**
     * Runs the base implementation first, then the delegate, except for permission requests, which
     * go to the delegate alone. Where a callback returns a value,
     * WebView sees only the delegate's answer. The delegate must not be null, because every
     * callback dereferences it.
     */
    public static class ChromeClientProxy extends WebChromeClient {
        /**
         * Receives every forwarded callback, and its return values are the ones WebView sees.
         */
        private final WebChromeClient delegate;

        public ChromeClientProxy(WebChromeClient delegate) {
            this.delegate = delegate;
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            super.getDefaultVideoPoster();
            return delegate.getDefaultVideoPoster();
        }

        @Override
        public View getVideoLoadingProgressView() {
            super.getVideoLoadingProgressView();
            return delegate.getVideoLoadingProgressView();
        }

        @Override
        public void getVisitedHistory(ValueCallback<String[]> callback) {
            super.getVisitedHistory(callback);
            delegate.getVisitedHistory(callback);
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
            delegate.onCloseWindow(window);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            super.onConsoleMessage(consoleMessage);
            return delegate.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            return delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
            delegate.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            delegate.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            delegate.onHideCustomView();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            super.onJsAlert(view, url, message, result);
            return delegate.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            super.onJsBeforeUnload(view, url, message, result);
            return delegate.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            super.onJsConfirm(view, url, message, result);
            return delegate.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            super.onJsPrompt(view, url, message, defaultValue, result);
            return delegate.onJsPrompt(view, url, message, defaultValue, result);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // The base implementation denies the request, so only the delegate answers it.
            delegate.onPermissionRequest(request);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            super.onPermissionRequestCanceled(request);
            delegate.onPermissionRequestCanceled(request);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            delegate.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
            delegate.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A null title becomes "", so the contains checks below cannot throw, and both the
            // base and the delegate receive "" instead of null.
            title = title == null ? "" : title;
            super.onReceivedTitle(view, title);
            // Below API 23, an error-like title on a page with no URL is kept from the delegate;
            // the base has already seen it. Example: title "404 Not Found" with a null URL on API
            // 22 is not forwarded, while the same title on API 23 is.
            if (Build.VERSION.SDK_INT < 23) {
                // TextUtils.isEmpty treats both a null URL and "" as empty.
                if ((title.contains("404") || title.contains("500") || title.contains("Error")) && TextUtils.isEmpty(view.getUrl())) {
                    return;
                }
            }
            delegate.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            super.onReceivedTouchIconUrl(view, url, precomposed);
            delegate.onReceivedTouchIconUrl(view, url, precomposed);
        }

        @Override
        public void onRequestFocus(WebView view) {
            super.onRequestFocus(view);
            delegate.onRequestFocus(view);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            delegate.onShowCustomView(view, callback);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            return delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }

    public static class MetaWebViewClient extends BaseWebViewClient {
        public void close() {
            throw null;
        }

        public void setClient(WebViewClient client) {
            throw null;
        }

    }

    /**
     * Empty interface; it declares no callbacks.
     */
    public interface WebViewCallback {
    }
}
