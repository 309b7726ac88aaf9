/*
 * Shows a privacy agreement URL in a full-screen dialog holding a JavaScript-enabled web view. An
 * empty URL only triggers a toast. Closing is left to the PrivacyDialogListener through the back
 * icon or the back key.
 */
package com.meta.android.bobtail.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.util.ToastUtils;

public class PrivacyDialog extends AlertDialog {

    private ImageView backIv;
    private CatchJsWebView webView;

    private final String url;
    private PrivacyDialogListener listener;

    public PrivacyDialog(Context context, String url) {
        super(context, R.style.DialogFullscreen);
        this.url = url;
    }

    private void showEmptyUrlToast() {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.solvario_in_addition));
        }
    }

    private void onBackClick(View view) {
        if (listener != null) {
            listener.onClose(this);
        }
    }

    private void initWebView() {
        // With an empty URL, the web view is never loaded and the back icon gets no listener, so
        // only the back key reaches the listener.
        if (!TextUtils.isEmpty(url)) {
            webView = findViewById(R.id.solvarioPrivacyWebview);
            backIv = findViewById(R.id.solvarioAppPrivacyBackIv);
            backIv.setOnClickListener(this::onBackClick);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDisplayZoomControls(false);
            // LOAD_NO_CACHE fetches the page from the network each time instead of from the cache.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.loadUrl(url);
        }
    }

    public void setListener(PrivacyDialogListener listener) {
        this.listener = listener;
    }


    @Override
    public void onBackPressed() {
        // super is not called, so back never dismisses the dialog by itself.
        if (listener != null) {
            listener.onClose(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.solvario_app_privacy_dialog);
        showEmptyUrlToast();
        initWebView();
    }

    public interface PrivacyDialogListener {
        void onClose(AlertDialog alertDialog);
    }

}
