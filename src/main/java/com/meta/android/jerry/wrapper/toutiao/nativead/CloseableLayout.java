package com.meta.android.jerry.wrapper.toutiao.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The frame of a native ad played as a video or interstitial: its content, a close button and a count-down text over
 * it. A tap on the close button, or on the count-down once it is clickable, asks the listener to close.
 */
public class CloseableLayout extends FrameLayout {
    public final TextView closeButton;
    public final TextView countDownText;
    public OnCloseListener onCloseListener;
    public PressedStateRunnable pressedStateRunnable;

    public CloseableLayout(Context context) {
        this(context, null);
    }

    public CloseableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        closeButton = label(context, "×");
        closeButton.setOnClickListener(v -> {
            closeButton.setEnabled(false);
            performClose();
            postDelayed(pressedStateRunnable = new PressedStateRunnable(null), 100);
        });
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        countDownText = label(context, "");
        countDownText.setVisibility(GONE);
        addView(countDownText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0x99000000);
        view.setPadding(24, 12, 24, 12);
        return view;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != closeButton && child != countDownText && countDownText != null) {
            countDownText.bringToFront();
            closeButton.bringToFront();
        }
    }

    public void setOnCloseListener(OnCloseListener listener) {
        onCloseListener = listener;
    }

    public void setCountDownText(String text) {
        countDownText.setText(text);
    }

    /** Once clickable, a tap on the count-down closes. */
    public void setCountDownClickable(boolean clickable) {
        countDownText.setOnClickListener(clickable ? v -> performClose() : null);
        countDownText.setClickable(clickable);
    }

    public void setCloseBtnVisible(boolean visible) {
        closeButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCloseTextVisible(boolean visible) {
        countDownText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void onClosePressed() {
        performClose();
    }

    public void performClose() {
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
    }

    /** Enables the close button again after its pressed state. */
    public class PressedStateRunnable implements Runnable {
        public PressedStateRunnable(Object unused) {
        }

        @Override
        public void run() {
            closeButton.setEnabled(true);
        }
    }

    public interface OnCloseListener {
        void onClose();
    }
}
