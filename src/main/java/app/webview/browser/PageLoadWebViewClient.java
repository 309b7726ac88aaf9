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

/**
 * Tracks whether a page load hit an HTTP or network error. It reports the outcome and the last
 * error code when the page finishes.
 */
public final class PageLoadWebViewClient extends WebViewClient {
    public final Function2<Boolean, Integer, Unit> pageFinishedCallback;
    public int errorCode;
    public boolean hasHttpError;
    public final Fragment fragment;
    public boolean loadSucceeded;

    public PageLoadWebViewClient(Fragment fragment, Function2<? super Boolean, ? super Integer, Unit> function2) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(function2, "callback");
        this.fragment = fragment;
        this.pageFinishedCallback = (Function2<Boolean, Integer, Unit>) function2;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // A load counts as successful only if no error was flagged since the previous
        // onPageFinished. errorCode is not reset, so it keeps its last value even on success.
        boolean z = this.hasHttpError;
        boolean z2 = false;
        if (!z) {
            z2 = true;
        }
        this.loadSucceeded = z2;
        this.pageFinishedCallback.invoke(Boolean.valueOf(z2), Integer.valueOf(this.errorCode));
        // This is cleared only after reporting. Clearing it earlier would report every load as
        // successful.
        this.hasHttpError = false;
        Object[] objArr = new Object[0];
        timber.log.Timber.i("onPageFinished: " + str, objArr);
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        Object[] objArr = new Object[0];
        timber.log.Timber.i("onPageStarted: " + str, objArr);
    }

    @Override
    @RequiresApi(23)
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Routes into the int/String overload so both API paths set the same state. A null error
        // gives code 0 and the text "null".
        onReceivedError(webView, webResourceError == null ? 0 : webResourceError.getErrorCode(), String.valueOf(webResourceError == null ? null : webResourceError.getDescription()), String.valueOf(webResourceRequest == null ? null : webResourceRequest.getUrl()));
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        Integer num;
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        Object[] objArr = new Object[0];
        timber.log.Timber.e("onReceivedHttpError: called.", objArr);
        if (webResourceResponse == null) {
            num = null;
        } else {
            num = Integer.valueOf(webResourceResponse.getStatusCode());
        }
        if (num != null) {
            int intValue = num.intValue();
            boolean z = true;
            // Only 409 and every status of 500 or above count as failures. For example, 404 leaves
            // the load marked successful. The request is not checked for main frame, so a failing
            // subresource also fails the page.
            if (!(intValue == 409 || intValue >= 500)) {
                z = false;
            }
            if (z) {
                this.hasHttpError = true;
                this.loadSucceeded = false;
                this.errorCode = intValue;
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        Object[] objArr = new Object[0];
        timber.log.Timber.e("onReceivedSslError: called.", objArr);
        // Cancelling rejects the connection, so any certificate error stops the load instead of
        // proceeding.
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
        String str = String.valueOf(webResourceRequest == null ? null : webResourceRequest.getUrl());
        Object[] objArr = new Object[0];
        timber.log.Timber.i("shouldOverrideUrlLoading2: " + str, objArr);
        // A null request becomes the string "null", which then goes through the string overload's
        // checks.
        return shouldOverrideUrlLoading(webView, str);
    }

    @Override
    public void onReceivedError(WebView webView, int i2, String str, String str2) {
        super.onReceivedError(webView, i2, str, str2);
        StringBuilder sb = new StringBuilder();
        sb.append("onReceivedError: ");
        sb.append(i2);
        sb.append(", description: ");
        sb.append((Object) str);
        sb.append(", failingUrl: ");
        sb.append((Object) str2);
        Object[] objArr = new Object[0];
        timber.log.Timber.e(sb.toString(), objArr);
        // Any network error marks the load failed. errorCode then holds a WebView ERROR_*
        // constant, not an HTTP status.
        this.hasHttpError = true;
        this.loadSucceeded = false;
        this.errorCode = i2;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        Object[] objArr = new Object[0];
        timber.log.Timber.i("shouldOverrideUrlLoading: " + ((Object) str), objArr);
        if (str != null) {
            // APK links are handed to an external app
            if (!UrlSchemeUtil.isSchemeUrl(str) && StringsKt.endsWith(str, ".apk", false)) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                if (intent.resolveActivity(this.fragment.requireContext().getPackageManager()) != null) {
                    this.fragment.startActivity(intent);
                }
                // Returns true even when no app resolves the intent, so the WebView never loads
                // the link itself.
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(webView, str);
    }
}
