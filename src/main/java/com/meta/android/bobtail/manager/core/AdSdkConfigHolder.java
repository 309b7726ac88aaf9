/*
 * Process-wide holder for the SDK's settings and the host's callbacks, which other SDK classes
 * read through getInstance. init takes a Context and an SdkConfig, in this order: it keeps the
 * application context, opens the ad database, and clears the ad cache. It then sets up APK
 * handling and expired-APK cleanup, refreshes the screen, location, stats, ROM and
 * storage-permission state, and registers the package install receiver. Only after all of that
 * does it copy the SdkConfig values. Several getters keep no field of their own and read
 * PackageUtil2 instead, so values such as channel, uid and package name live there. The listener,
 * callback and internal-install fields are set by the static helpers of the SDK facade and can be
 * set before init.
 */
package com.meta.android.bobtail.manager.core;

import android.content.Context;

import androidx.annotation.Keep;

import com.meta.android.bobtail.ads.api.listener.InstallGuideListener;
import com.meta.android.bobtail.ads.api.listener.InternalClickCallback;
import com.meta.android.bobtail.ads.api.param.SdkConfig;
import com.meta.android.bobtail.event.monitor.StatsMessageQueue;
import com.meta.android.bobtail.manager.core.download.AdCacheManager;
import com.meta.android.bobtail.apk.ApkManager;
import com.meta.android.bobtail.apk.ExpiredApkCleaner;
import com.meta.android.bobtail.apk.PackageInstallReceiver;
import com.meta.android.solvario.cache.AdDatabase;
import com.meta.android.bobtail.util.DeviceUtil2;
import com.meta.android.bobtail.util.DisplayUtil2;
import com.meta.android.bobtail.util.LocationUtil;
import com.meta.android.bobtail.util.Logger2;
import com.meta.android.bobtail.util.PackageUtil2;
import com.meta.android.bobtail.util.RomUtils;
import com.meta.android.bobtail.util.SdkVersion;
import com.meta.android.bobtail.util.StoragePermission;

import java.util.Set;

import org.json.JSONArray;

/**
 * 全局配置对象
 */
@Keep
public final class AdSdkConfigHolder {

    /**
     * Lazy holder idiom: the instance is built on the first call to getInstance.
     */
    public static class InstanceHolder {
        private final static AdSdkConfigHolder INSTANCE = new AdSdkConfigHolder();

        public static AdSdkConfigHolder getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Holds the application context once init has run. setContext can only fill it while it is
     * still null.
     */
    private Context context;

    private InstallGuideListener installGuideListener;

    private String appId;

    private boolean debugMode;

    private boolean showNotification;

    /**
     * Never null: it starts as an empty array and is replaced whole, not edited, by
     * setInternalInstalledApp.
     */
    private JSONArray internalInstalledApp = new JSONArray();

    private InternalClickCallback internalClickCallback;

    /** Whether the host installs the apps of the ads marked internalInstall itself; until it says so, the SDK does. */
    private boolean internalInstall;

    private AdSdkConfigHolder() {
    }

    public static AdSdkConfigHolder getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Called at the end of init, so the component setup steps before it still see the default
     * appId, debugMode and showNotification.
     */
    private void initAdSdkConfig(SdkConfig adSdkConfig) {
        //AppID
        this.appId = adSdkConfig.getAppId();

        //debug模式
        debugMode = adSdkConfig.isDebugMode();

        showNotification = adSdkConfig.isShowNotification();

        //debug模式下调整日志级别
        if (isDebugMode() && SdkVersion.isDebugBuild()) {
            // Raises the log level only when both the host asked for debug mode and the SDK itself
            // is a debug build; a debug build alone does not change it.
            Logger2.getInstance().setLevel(5);
        }

        //渠道号
        PackageUtil2.setChannel(adSdkConfig.getAppChannel());

        //宿主App的VersionName
        PackageUtil2.setVersionName(adSdkConfig.getAppVersionName());

        //宿主App的VersionCode
        PackageUtil2.setVersionCode(adSdkConfig.getAppVersionCode());

        //传入oaid
        DeviceUtil2.saveOaid(adSdkConfig.getOaid());

        //传入smid
        DeviceUtil2.saveSmid(adSdkConfig.getSmid());
    }

    public String getAppChannel() {
        return PackageUtil2.getChannel();
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return PackageUtil2.getAppName();
    }

    public Context getContext() {
        return context;
    }

    public InstallGuideListener getInstallGuideListener() {
        return installGuideListener;
    }

    public InternalClickCallback getInternalClickCallback() {
        return internalClickCallback;
    }

    public JSONArray getInternalInstalledApp() {
        return internalInstalledApp;
    }

    public String getLibraGroup() {
        return PackageUtil2.getBuildTag();
    }

    public String getPackageName() {
        return PackageUtil2.getAppPackage();
    }

    public String getUid() {
        return PackageUtil2.getInstallSource();
    }

    public void init(Context context, SdkConfig adSdkConfig) {
        // Keeps the application context rather than the argument, so an Activity passed in is not
        // retained for the life of the process.
        this.context = context.getApplicationContext();

        //初始化数据库
        AdDatabase.getInstance().open();

        // Each init starts with an empty ad cache, so ads cached before it are not served after
        // it.
        AdCacheManager.getInstance().clearCache();

        ApkManager.getInstance().initialize();

        ExpiredApkCleaner.getInstance().cleanup();

        DisplayUtil2.measureScreen();

        LocationUtil.refreshLocation();

        StatsMessageQueue.flushAsync();

        RomUtils.reportRomDetailsAsync();

        StoragePermission.refreshStoragePermission();

        //注册包安装卸载接收器
        this.context.registerReceiver(
                PackageInstallReceiver.getInstance(),
                PackageInstallReceiver.getInstance().getIntentFilter()
        );

        //sdk使用者传入的配置
        initAdSdkConfig(adSdkConfig);
    }

    public boolean isInternalInstall() {
        return internalInstall;
    }

    public void setInternalInstall(boolean internalInstall) {
        this.internalInstall = internalInstall;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public void setContext(Context context) {
        // Only the first non-null context is kept, and later calls are ignored. init, by contrast,
        // overwrites the context on every call.
        if (this.context == null && context != null) {
            this.context = context;
        }
    }

    public void setInstallGuideListener(InstallGuideListener listener) {
        this.installGuideListener = listener;
    }

    public void setInternalClickCallback(InternalClickCallback internalClickCallback) {
        this.internalClickCallback = internalClickCallback;
    }

    public void setInternalInstalledApp(Set<String> keySet) {
        final JSONArray jsonArray = new JSONArray();
        // A null or empty set produces an empty array. Otherwise each package name is added in the
        // set's iteration order.
        if (keySet != null && keySet.size() > 0) {
            for (String pkg : keySet) {
                jsonArray.put(pkg);
            }
        }
        // A new array replaces the old one, so a caller still holding the earlier array from the
        // getter keeps the old contents.
        internalInstalledApp = jsonArray;
    }
}
