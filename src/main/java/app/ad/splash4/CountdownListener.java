/*
 * When the splash countdown runs out, closes the ad through the controller and then reports a
 * close; the report fires even if the ad was already closed.
 */
package app.ad.splash4;

import com.meta.android.jerry.wrapper.toutiao.view.TTCountdownView;

public class CountdownListener
        implements TTCountdownView.OnCountdownListener {
    public final SplashController controller;

    public CountdownListener(SplashController controller) {
        this.controller = controller;
    }

    @Override
    public void onCountdownFinished() {
        this.controller.close();
        if (this.controller.getListener() != null) {
            this.controller.getListener().onShowClose();
        }
    }
}
