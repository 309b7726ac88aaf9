/*
 * WebViewClient that tracks whether a page load failed and reports the outcome when the page
 * finishes. Network errors, and HTTP statuses of 409 or 500 and above, set hasHttpError,
 * loadSucceeded and errorCode. onPageFinished then derives success from hasHttpError, passes
 * success and errorCode to the callback, and clears hasHttpError for the next load. It also
 * cancels on SSL errors and hands non-scheme .apk links to an external app.
 */
package app.webview.browser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import app.util.UrlSchemeUtil;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PageLoadWebViewClient extends WebViewClient {
    /**
     * Receives (succeeded, errorCode) each time a page finishes.
     */
    public final Function2<Boolean, Integer, Unit> pageFinishedCallback;
    /**
     * Last recorded failure code, either an HTTP status or a WebView error code; starts at 0.
     */
    public int errorCode;
    /**
     * Set by either error callback and cleared after each finish, so it only covers errors since
     * the last finished page.
     */
    public boolean hasHttpError;
    public final Fragment fragment;
    public boolean loadSucceeded;

    public PageLoadWebViewClient(Fragment fragment, Function2<? super Boolean, ? super Integer, Unit> callback) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.fragment = fragment;
        this.pageFinishedCallback = (Function2<Boolean, Integer, Unit>) callback;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // An error recorded since the last finish, such as an HTTP 503, gives the callback (false,
        // 503); with none it gets true and the current errorCode.
        boolean hadError = this.hasHttpError;
        boolean succeeded = false;
        if (!hadError) {
            succeeded = true;
        }
        this.loadSucceeded = succeeded;
        this.pageFinishedCallback.invoke(Boolean.valueOf(succeeded), Integer.valueOf(this.errorCode));
        // Cleared only after the callback has read it, so the callback sees this page's outcome.
        this.hasHttpError = false;
        timber.log.Timber.i("onPageFinished: " + url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        timber.log.Timber.i("onPageStarted: " + url);
    }

    @Override
    @RequiresApi(23)
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Routes the request-based error to the older overload so both update state in one place;
        // a null error becomes code 0, and null description or URL become the text "null".
        onReceivedError(webView, webResourceError == null ? 0 : webResourceError.getErrorCode(), String.valueOf(webResourceError == null ? null : webResourceError.getDescription()), String.valueOf(webResourceRequest == null ? null : webResourceRequest.getUrl()));
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        Integer statusCode;
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        timber.log.Timber.e("onReceivedHttpError: called.");
        if (webResourceResponse == null) {
            statusCode = null;
        } else {
            statusCode = Integer.valueOf(webResourceResponse.getStatusCode());
        }
        if (statusCode != null) {
            int status = statusCode.intValue();
            boolean failed = true;
            // Only 409 and 5xx count as failures: 404 or 302 leave the state alone, while 409, 500
            // or 503 mark the load failed and record the status.
            if (!(status == 409 || status >= 500)) {
                failed = false;
            }
            if (failed) {
                this.hasHttpError = true;
                this.loadSucceeded = false;
                this.errorCode = status;
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        timber.log.Timber.e("onReceivedSslError: called.");
        // cancel stops the load instead of continuing past the certificate error; a null handler
        // is skipped.
        if (sslErrorHandler != null) {
            sslErrorHandler.cancel();
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // A null request turns into the text "null", which then goes to the string overload.
        String url = String.valueOf(webResourceRequest == null ? null : webResourceRequest.getUrl());
        timber.log.Timber.i("shouldOverrideUrlLoading2: " + url);
        // Delegates to the string overload so both entry points share the .apk handling.
        return shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        StringBuilder sb = new StringBuilder();
        sb.append("onReceivedError: ");
        sb.append(errorCode);
        sb.append(", description: ");
        sb.append((Object) description);
        sb.append(", failingUrl: ");
        sb.append((Object) failingUrl);
        timber.log.Timber.e(sb.toString(), new Object[0]);
        // Any WebView-level error, whatever its code, marks the load failed.
        this.hasHttpError = true;
        this.loadSucceeded = false;
        this.errorCode = errorCode;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        timber.log.Timber.i("shouldOverrideUrlLoading: " + ((Object) url), new Object[0]);
        if (url != null) {
            // APK links are handed to an external app
            if (!UrlSchemeUtil.isSchemeUrl(url) && StringsKt.endsWith(url, ".apk", false)) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                // resolveActivity returns null when no installed app can open the link, and
                // startActivity is then skipped.
                if (intent.resolveActivity(this.fragment.requireContext().getPackageManager()) != null) {
                    this.fragment.startActivity(intent);
                }
                // Returns true whether or not an app was found, so the WebView never loads the
                // .apk link itself.
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
