package com.meta.android.jerry.wrapper.kuaishou.nativead.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The skip button of a native splash: shows the seconds left and tells its listener when they run out.
 */
public class CountdownView extends TextView {
    private int seconds = 5;
    private int left;
    private CountdownListener listener;
    private final Runnable tick = this::tick;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountDownTime(int seconds) {
        this.seconds = seconds;
    }

    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void startCountDown() {
        removeCallbacks(tick);
        left = seconds;
        tick();
    }

    public void stopCountDown() {
        removeCallbacks(tick);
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

    public interface CountdownListener {
        void onCountdownFinished();
    }
}
