/*
 * Replaces all children of a container with one view; ElnoToBannerAd posts it to the main looper,
 * so a repeated show leaves one banner, not two.
 */
package app.ads.elnoto;

import android.view.View;
import android.view.ViewGroup;

/**
 * 把GroMore返回的banner {@link View} 挂载到Root布局上
 */
public final class ViewAttacher implements Runnable {
    public final ViewGroup container;

    public final View view;

    public ViewAttacher(ViewGroup container, View view) {
        this.container = container;
        this.view = view;
    }

    @Override
    public final void run() {
        container.removeAllViews();
        container.addView(view);
    }
}
