/*
 * Forwards each observed OAID to the ad SDK, then removes AdSdkInitializer's startup observer, if
 * one is set, from DeviceInteractor's pending live data.
 */
package app.ad.init;

import androidx.lifecycle.Observer;

import com.meta.android.jerry.JerryApi;
import app.interactor.DeviceInteractor;

import kotlin.jvm.internal.Intrinsics;

public final class OaidObserver implements Observer<String> {
    public static final OaidObserver instance = new OaidObserver();

    @Override
    public void onChanged(String value) {
        String oaid = value;
        timber.log.Timber.d(Intrinsics.stringPlus("updateOaid: ", oaid), new Object[0]);
        JerryApi.get().setOaid(oaid);
        // A null startup observer leaves the live data untouched.
        Observer<String> observer = AdSdkInitializer.INSTANCE.getStartupObserver();
        if (observer != null) {
            ((DeviceInteractor) AdSdkInitializer.INSTANCE.getMainCache()).getPendingLiveData().removeObserver(observer);
        }
    }
}
