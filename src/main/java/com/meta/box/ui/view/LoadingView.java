package com.meta.box.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meta.box.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The state of a page that has no content to show: loading, empty, error or no network, the last two with a retry
 * button.
 */
public class LoadingView extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView messageView;
    private final Button retryButton;
    private Function0<Unit> onRetry;
    private Function0<Unit> onNetErrorRetry;
    private boolean netError;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        retryButton = new Button(context);
        retryButton.setText(R.string.loading_retry);
        retryButton.setOnClickListener(v -> {
            Function0<Unit> retry = netError && onNetErrorRetry != null ? onNetErrorRetry : onRetry;
            if (retry != null) {
                retry.invoke();
            }
        });
        addView(progressBar);
        addView(messageView);
        addView(retryButton);
        showLoading();
    }

    public void setOnClickRetry(Function0<Unit> retry) {
        onRetry = retry;
    }

    public void setNetErrorClickRetry(Function0<Unit> retry) {
        onNetErrorRetry = retry;
    }

    public void showLoading() {
        show(true, getContext().getString(R.string.loading), false, false);
    }

    public void showLoading(boolean transparentBackground) {
        setBackgroundColor(transparentBackground ? 0 : 0xFFFFFFFF);
        showLoading();
    }

    public void showEmpty(String message) {
        show(false, message, false, false);
    }

    public void showError() {
        show(false, getContext().getString(R.string.loading_failed), true, false);
    }

    public void showNetError() {
        show(false, getContext().getString(R.string.net_unavailable), true, true);
    }

    public CharSequence getMessage() {
        return messageView.getText();
    }

    private void show(boolean loading, String message, boolean retry, boolean net) {
        netError = net;
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        messageView.setText(message);
        retryButton.setVisibility(retry ? View.VISIBLE : View.GONE);
    }
}
