package com.meta.android.jerry.wrapper.toutiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The skip button of a splash: shows the seconds left and tells its listener when they run out.
 */
public class TTCountdownView extends TextView {
    private int seconds = 5;
    private int left;
    private OnCountdownListener listener;
    private final Runnable tick = this::tick;

    public TTCountdownView(Context context) {
        super(context);
    }

    public TTCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountDownTime(int seconds) {
        this.seconds = seconds;
    }

    public void setCountdownListener(OnCountdownListener listener) {
        this.listener = listener;
    }

    public void start() {
        removeCallbacks(tick);
        left = seconds;
        tick();
    }

    private void tick() {
        if (left <= 0) {
            setText("Skip");
            if (listener != null) {
                listener.onCountdownFinished();
            }
            return;
        }
        setText("Skip " + left);
        left--;
        postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    public interface OnCountdownListener {
        void onCountdownFinished();
    }
}
