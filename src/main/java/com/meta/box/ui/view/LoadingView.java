package com.meta.box.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Full-area state view: a spinner while loading, and an error text that retries when tapped.
 */
public final class LoadingView extends FrameLayout {
    private final ProgressBar progressBar;
    private final TextView errorText;
    private Function0<Unit> retry;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorText = new TextView(context);
        errorText.setGravity(Gravity.CENTER);
        addView(errorText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorText.setOnClickListener(v -> {
            if (retry != null) {
                showLoading(false);
                retry.invoke();
            }
        });
        errorText.setVisibility(GONE);
        setClickable(true);
    }

    public final void showLoading(boolean transparentBackground) {
        setVisibility(VISIBLE);
        setBackgroundColor(transparentBackground ? 0 : 0xFFFFFFFF);
        progressBar.setVisibility(VISIBLE);
        errorText.setVisibility(GONE);
    }

    public final void showError() {
        showErrorText("加载失败，点击重试");
    }

    public final void showNetError() {
        showErrorText("网络不可用，点击重试");
    }

    private void showErrorText(String text) {
        setVisibility(VISIBLE);
        setBackgroundColor(0xFFFFFFFF);
        progressBar.setVisibility(GONE);
        errorText.setText(text);
        errorText.setVisibility(VISIBLE);
    }

    public final void setOnClickRetry(Function0<Unit> retry) {
        this.retry = retry;
    }

    public final void setNetErrorClickRetry(Function0<Unit> retry) {
        this.retry = retry;
    }
}
