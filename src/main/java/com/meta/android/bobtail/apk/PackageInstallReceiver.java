/*
 * Tracks downloaded ad packages and reports whether they get installed. trackAd keeps the ad in
 * memory by package name, keeps its APK path by title, saves the ad to the database, and can queue
 * a one-minute check on a background thread. If the package is still not installed when the check
 * runs, it reports an install cancel and may re-post the download notification. The receiver is
 * registered with getIntentFilter and handles only package-added broadcasts. It looks the ad up in
 * memory first and then in the database, reports success, and calls the install-guide listener.
 */
package com.meta.android.bobtail.apk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.meta.android.bobtail.event.monitor.AdEventDispatcher;
import com.meta.android.solvario.cache.AdCacheBean;
import com.meta.android.solvario.cache.AdDatabase;
import com.meta.android.solvario.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.manager.bean.dsp.AdInteractionInfo;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.manager.core.download.PlayCounter;
import com.meta.android.bobtail.util.FileUtil2;
import com.meta.android.bobtail.util.Logger2;
import com.meta.android.bobtail.util.PackageUtil2;
import com.meta.android.bobtail.util.RomUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 安装事件监听
 */
public final class PackageInstallReceiver extends BroadcastReceiver {
    private static final String TAG = PackageInstallReceiver.class.getSimpleName();

    /**
     * One thread, so the one-minute waits from several trackAd calls run one after another: the
     * third ad queued at once is checked about three minutes later.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * 已下载广告对象
     */
    private final Map<String, BaseAdBean> adBeans = new HashMap<String, BaseAdBean>();

    /**
     * 广告标题和APK文件路径
     */
    private final Map<String, String> packageTitles = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * 点击，下载，安装中回传数据记录
     */
    private final AdInteractionInfo interactionInfo = new AdInteractionInfo();

    /**
     * 广播监听的事件类型
     */
    private final IntentFilter intentFilter = new IntentFilter();

    /**
     * The package scheme is needed because package broadcasts carry a package: URI, and a filter
     * without that scheme would not match them.
     */
    private PackageInstallReceiver() {
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addDataScheme("package");
    }

    /**
     * 获取单例
     */
    public static PackageInstallReceiver getInstance() {
        return PackageInstallReceiver.InstanceHolder.getInstance();
    }

    /**
     * 获取广播监听的事件类型
     */
    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    /**
     * 保存数据，监听到安装事件后，读取DB
     */
    public void trackAd(BaseAdBean adBean, String apkFilePath, boolean listener) {
        if (adBean == null) {
            return;
        }
        // Keyed by the download package, which onReceive compares with the installed package name;
        // a later ad with the same package replaces the earlier one.
        adBeans.put(adBean.getDownloadPkg(), adBean);
        if (apkFilePath != null) {
            // Keyed by title, the same key NotificationHelper uses, so the delayed check can find
            // the file behind the notification with that title.
            packageTitles.put(adBean.getTitle(), apkFilePath);
        }
        // Saved before any watcher starts, so onReceive can still report the install from the
        // database when the ad is not in the memory map.
        AdDatabase.getInstance().getRewardDao().insert(new AdCacheBean().fill(adBean));
        if (listener) {
            //监听待安装广告
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    //通知状态展示可安装后，监听用户是否放弃安装
                    Logger2.getInstance().debug(TAG, "observer install", adBean.getDownloadPkg());
                    // Gives the user one minute on the install screen before the install is
                    // counted as abandoned.
                    SystemClock.sleep(60 * 1000);
                    //查询是否已安装
                    boolean installedPackage = PackageUtil2.isInstalled(adBean.getDownloadPkg());
                    Logger2.getInstance().debug(TAG, "observer install result", installedPackage);
                    if (!installedPackage) {
                        AdEventDispatcher.reportInstallCancel(adBean, interactionInfo);

                        // Re-posts, with vibration, the notification already stored under the
                        // title if market jumps are allowed on a domestic ROM or the saved APK
                        // path is valid. postNotification does nothing if that title was never
                        // shown.
                        if ((adBean.isAllowJumpMarket() && RomUtils.isDomesticRom()) || FileUtil2.isValidPath(packageTitles.get(adBean.getTitle()))) {
                            NotificationHelper.getInstance().postNotification(adBean.getTitle(), true);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // ACTION_PACKAGE_REPLACED passes the filter but is not handled here.
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && intent.getData() != null) {
            String packageName = intent.getData().getSchemeSpecificPart();
            Logger2.getInstance().debug(TAG, "onReceive addPackage", packageName);
            ApkManager.getInstance().removeApkByPackage(packageName);
            //先用包名过滤
            BaseAdBean beanRam = adBeans.get(packageName);
            Logger2.getInstance().debug(TAG, "onReceive ram bean", beanRam);

            //获取数据库数据
            BaseAdBean bean = null;
            if (beanRam == null) {
                //获取数据库数据上报
                List<AdCacheBean> dbBeanList = AdDatabase.getInstance().getRewardDao().queryByPackage(packageName);
                // Only the first database row for the package is used.
                if (dbBeanList != null && dbBeanList.size() > 0) {
                    AdCacheBean adCash = dbBeanList.get(0);
                    if (adCash != null) {
                        bean = new BaseAdBean().unboxing(adCash);
                        Logger2.getInstance().debug(TAG, "onReceive db bean", bean);
                        if (bean != null) {
                            AdEventDispatcher.reportInstallSuccessDb(bean, interactionInfo);
                        }
                    }
                }
            } else {
                bean = beanRam;
                AdEventDispatcher.reportInstallSuccessRam(bean, interactionInfo);
            }
            // The success report and the listener call run for both memory and database hits,
            // after the report that names the source.
            if (bean != null) {
                //保存公共参数-->安装成功
                AdInteractionInfo interactionInfo = new AdInteractionInfo().setProgress(PlayCounter.getInstance().getCount());
                AdEventDispatcher.reportInstallSuccess(bean, interactionInfo);

                //拉起试玩＆分享能力
                if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
                    AdSdkConfigHolder.getInstance().getInstallGuideListener().onInstalled(bean.getTitle(), bean.getDownloadPkg(), bean.getIcon());
                }
            }
        }
    }

    public static class InstanceHolder {
        private static final PackageInstallReceiver instance = new PackageInstallReceiver();

        public static PackageInstallReceiver getInstance() {
            return instance;
        }
    }
}
