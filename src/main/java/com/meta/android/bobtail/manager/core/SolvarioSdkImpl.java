/*
 * Public SDK entry point, gated by a static once-only init flag. The first init call runs the
 * config holder's init and then the ad config load, and only then marks the SDK as initialized.
 * getRequestManager refuses to hand out the request manager until that flag is set. The install
 * dialog is silently skipped before init. The static register, set and transfer helpers forward
 * straight to AdSdkConfigHolder and do not check the flag, so a host can call them before init.
 */
package com.meta.android.bobtail.manager.core;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.meta.android.bobtail.ads.IBobtailSDK;
import com.meta.android.bobtail.ads.api.base.IAdRequestManager;
import com.meta.android.bobtail.ads.api.listener.InstallGuideListener;
import com.meta.android.bobtail.ads.api.listener.InternalClickCallback;
import com.meta.android.bobtail.ads.api.param.SdkConfig;
import com.meta.android.bobtail.event.monitor.AdEventDispatcher;
import com.meta.android.bobtail.apk.RecommendDialogs;
import com.meta.android.bobtail.config.ad.AdConfigManager;
import com.meta.android.bobtail.util.Logger2;
import com.meta.android.bobtail.util.Preconditions;
import com.meta.android.bobtail.util.SdkVersion;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class SolvarioSdkImpl implements IBobtailSDK {

    /**
     * Static, so the init state is shared by the whole process rather than tied to an instance.
     */
    private static final AtomicBoolean isInit = new AtomicBoolean(false);

    public static class InstanceHolder {
        private final static SolvarioSdkImpl INSTANCE = new SolvarioSdkImpl();

        public static SolvarioSdkImpl getInstance() {
            return INSTANCE;
        }
    }

    private SolvarioSdkImpl() {
    }

    public static SolvarioSdkImpl getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Logs the event and forwards it unchanged to AdEventDispatcher; it does not check whether
     * init has run.
     */
    public static void onSendIconAdEvent(JSONObject jsonObject) {
        Logger2.getInstance().debug("SolvarioSdkImpl.onSendIconAdEvent:", jsonObject);
        AdEventDispatcher.reportIconAdEvent(jsonObject);
    }

    /**
     * Stored in the config holder, where other SDK code reads it through getInstallGuideListener.
     */
    public static void registerInstallGuideListener(InstallGuideListener listener) {
        AdSdkConfigHolder.getInstance().setInstallGuideListener(listener);
    }

    public static void registerInternalClickListener(InternalClickCallback internalClickCallback) {
        AdSdkConfigHolder.getInstance().setInternalClickCallback(internalClickCallback);
    }

    /**
     * Sets the flag read through AdSdkConfigHolder.isInternalInstall; it stays false until the
     * host sets it.
     */
    public static void setInternalInstall(boolean internalInstall) {
        AdSdkConfigHolder.getInstance().setInternalInstall(internalInstall);
    }

    private void showInstallDialog(Activity activity) {
        // Before init the call returns without showing anything and without telling the caller.
        if (!isInit.get()) {
            return;
        }
        RecommendDialogs.showInstallDialog(activity);
    }

    public static void showInstallRecommendDialog(Activity activity) {
        // Static entry point that goes through the singleton so the init check above still
        // applies.
        SolvarioSdkImpl.getInstance().showInstallDialog(activity);
    }

    public static void transferInternalInstalledApp(Set<String> keySet) {
        AdSdkConfigHolder.getInstance().setInternalInstalledApp(keySet);
    }

    @Override
    public IAdRequestManager getRequestManager() {
        // Guards against handing out a request manager whose loaders depend on the state that init
        // sets up.
        Preconditions.checkArgument(isInit.get(), "sdk must init first");

        return AdRequestManagerImpl.getInstance();
    }

    @Override
    public int getVersionCode() {
        return SdkVersion.getVersionCode();
    }

    @Override
    public String getVersionName() {
        return SdkVersion.getVersionName();
    }

    @Override
    public void init(@NonNull Context context,
                     @NonNull SdkConfig sdkConfig) {
        Preconditions.checkNotNull(context, "application can not be null");
        Preconditions.checkNotNull(sdkConfig, "sdkConfig can not be null");

        // Later calls, including calls with a different SdkConfig, do nothing once the flag is
        // set.
        if (!isInit.get()) {
            AdSdkConfigHolder.getInstance().init(context, sdkConfig);

            AdConfigManager.getInstance().loadConfig();

            // Set only after both steps return, so if either one throws, the flag stays false and
            // a later init runs them again.
            isInit.set(true);
        }
    }
}
