package com.meta.box.ad.relive.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ad.splash2.SplashAdListener;
import app.ad.splash2.SplashImageListener;
import app.ad.splash2.SplashResetTask;

import com.bumptech.glide.Glide;
import com.meta.box.ad.R;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A self-promotion ("relive") picture ad: the material image with a skip button that counts the
 * five seconds down. The countdown starts once the image is there (SplashImageListener); a tap on
 * the image is a click, skip or the end of the countdown closes it.
 */
public class SplashAdView extends FrameLayout {
    public static final long SHOW_MILLIS = 5000L;

    public final SplashAdListener listener;
    public final ImageView imageView;
    public final TextView skipView;
    public AdCountDownTimer countDownTimer;
    /** Set while a skip is being handled, so a second tap does nothing. */
    public final AtomicBoolean busy = new AtomicBoolean(false);

    public SplashAdView(Context context, String imageUrl, SplashAdListener listener) {
        super(context);
        this.listener = listener;
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(v -> listener.onAdClicked());
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        skipView = new TextView(context);
        skipView.setBackgroundResource(R.drawable.bg_ad_skip);
        skipView.setTextColor(Color.WHITE);
        skipView.setPadding(24, 8, 24, 8);
        skipView.setText(context.getString(R.string.ad_relive_skip, (int) (SHOW_MILLIS / 1000)));
        skipView.setOnClickListener(v -> {
            if (!busy.getAndSet(true)) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (listener instanceof SplashAdListener.SplashAdExtListener) {
                    ((SplashAdListener.SplashAdExtListener) listener).onAdSkip();
                }
                post(new SplashResetTask(this));
            }
        });
        LayoutParams skipParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        skipParams.gravity = Gravity.TOP | Gravity.END;
        skipParams.setMargins(0, 32, 32, 0);
        addView(skipView, skipParams);
        Glide.with(context).load(imageUrl).listener(new SplashImageListener(this)).into(imageView);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public class AdCountDownTimer extends CountDownTimer {
        public AdCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            skipView.setText(getContext().getString(R.string.ad_relive_skip, (int) ((millisUntilFinished + 999) / 1000)));
        }

        @Override
        public void onFinish() {
            if (listener instanceof SplashAdListener.SplashAdExtListener) {
                ((SplashAdListener.SplashAdExtListener) listener).onAdTimeOver();
            }
        }
    }
}
