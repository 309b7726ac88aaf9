/*
 * WebView base that only subclasses can create, since its constructor is protected; loadUrl just
 * calls the platform WebView.
 */
package com.meta.android.solvario.ui.webview;

import android.content.Context;
import android.webkit.WebView;

public class BaseWebView extends WebView {
    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    protected BaseWebView(Context context) {
        super(context);
    }
}
