/*
 * Replaces whatever the container holds with the one view given at construction, then logs.
 * Nothing else is done.
 */
package elnoto.ks.task;

import android.view.View;
import android.view.ViewGroup;

import com.meta.android.sdk.common.log.LoggerHelper;

public final class KsSplashShowTask implements Runnable {
    public final ViewGroup container;
    public final View view;

    public KsSplashShowTask(ViewGroup container, View view) {
        this.container = container;
        this.view = view;
    }

    @Override
    public final void run() {
        // Clearing first leaves the view as the only child. addView still throws if the view
        // already has another parent.
        container.removeAllViews();
        container.addView(view);
        LoggerHelper.getInstance().d("GeoMoreKsSplashAdapter", "showAd start");
    }
}
