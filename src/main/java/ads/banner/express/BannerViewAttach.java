/*
 * Runnable that ExpressBannerAd posts to its main-looper handler after a successful render. It
 * first ties ad cleanup to the hosting activity's lifecycle when that activity is still reachable.
 * It then replaces whatever the banner's container holds with the rendered view.
 */
package ads.banner.express;

import android.app.Activity;
import android.view.View;

import com.meta.android.jerry.protocol.util.ActivityLifecycleCallbacksAdapter;

import java.lang.ref.WeakReference;

public final class BannerViewAttach implements Runnable {
    public final ExpressBannerAd.ExpressLoadListener holder;
    public final View view;

    public BannerViewAttach(ExpressBannerAd.ExpressLoadListener holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void run() {
        ExpressBannerAd banner = holder.getBanner();
        WeakReference<Activity> activityRef = banner.activityRef;
        // release the ad together with the hosting activity
        if (activityRef != null && activityRef.get() != null && banner.activityRef.get().getApplication() != null) {
            // Registration is skipped when the weak reference is unset or its activity has been
            // collected, but the view below is still attached.
            ActivityLifecycleCallbacksAdapter callbacks = new BannerLifecycleCallbacks(banner);
            callbacks.setActivity(banner.activityRef.get());
            banner.activityRef.get().getApplication().registerActivityLifecycleCallbacks(callbacks);
        }
        // Expects container to be non-null; onRenderSuccess checks this before posting the
        // runnable.
        banner.container.removeAllViews();
        banner.container.addView(view);
    }
}
