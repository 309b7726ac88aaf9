/*
 * Holds process-wide state in one instance: the Application stored by JerryAgent.init, a weak
 * reference to the last tracked activity, and the ad-expiry callback from the SDK config. setOaid
 * also saves the identifier so it can be restored on later launches.
 */
package ad.splash.manager;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.meta.android.jerry.IAdWillExpiredCallback;
import com.meta.android.jerry.protocol.base.MetaApp;
import com.meta.android.sdk.common.util.SharedPrefUtil;

import java.lang.ref.WeakReference;

/**
 * App相关状态的维护
 */

public final class AppState {


    public WeakReference<Context> activityRef;
    public Application application;
    public IAdWillExpiredCallback expiredCallback;

    /**
     * Null or empty values are ignored. A non-empty value goes to MetaApp and is saved under
     * "ssp_oaid" in "sp_jerry", which init reads back when the config gives none. Saving needs the
     * application that init stores first.
     */
    public void setOaid(String oaid) {
        if (!TextUtils.isEmpty(oaid)) {
            MetaApp.setOaid(oaid);
            final Application application = AppStateHolder.instance.application;
            if (!TextUtils.isEmpty(oaid)) {
                SharedPrefUtil.saveString(application, "sp_jerry", "ssp_oaid", oaid);
            }
        }
    }

    public Context getActivityContext() {
        // Returns null if no activity has been recorded yet or if the recorded one has been
        // garbage-collected.
        return activityRef != null ? activityRef.get() : null;
    }

    private AppState() {
    }

    public static class AppStateHolder {
        @SuppressLint("StaticFieldLeak")
        public static final AppState instance = new AppState();
    }

}
