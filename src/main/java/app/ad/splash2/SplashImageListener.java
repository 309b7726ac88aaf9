/*
 * Glide request listener that ties an image load's outcome to a splash ad view. A failed load
 * reports error 101 to the view's listener, if one is set. A ready image starts the view's
 * countdown and reports the ad as shown. Both callbacks return false, so Glide still goes on to
 * deliver the result or error to the target itself.
 */
package app.ad.splash2;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.meta.box.ad.relive.splash.SplashAdView;

public class SplashImageListener implements RequestListener<Drawable> {
    public final SplashAdView adView;

    public SplashImageListener(SplashAdView splashAdView) {
        this.adView = splashAdView;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        SplashAdListener splashAdListener = this.adView.listener;
        if (splashAdListener == null) {
            return false;
        }
        splashAdListener.onAdShowError(101, "load relive splash ad image failed");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The timer runs 5000 ms with a 1000 ms interval and is replaced on each ready image, so
        // it starts only after a successful load.
        this.adView.countDownTimer = this.adView.new AdCountDownTimer(5000L, 1000L);
        this.adView.countDownTimer.start();
        SplashAdListener splashAdListener = this.adView.listener;
        if (splashAdListener != null) {
            splashAdListener.onAdShow();
        }
        return false;
    }
}
