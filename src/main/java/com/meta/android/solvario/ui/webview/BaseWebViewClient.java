/*
 * Empty WebViewClient subclass; it adds no behaviour to the platform client.
 */
package com.meta.android.solvario.ui.webview;

import android.webkit.WebViewClient;

public class BaseWebViewClient extends WebViewClient {

}
