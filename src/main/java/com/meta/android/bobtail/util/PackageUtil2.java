/*
 * Answers questions about the host app and about other packages through PackageManager, mostly
 * using the SDK context from AdSdkConfigHolder. Host version code, version name and app name are
 * read lazily and cached in statics. They can be preset through setters that ignore blank or
 * non-positive input. Other helpers read an APK file's label or icon without installing it, test
 * whether a package is installed, and build lists of third-party packages as DeviceInfo2 records.
 * Many lookups catch failures and turn them into null, false or 0.
 */
package com.meta.android.bobtail.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.meta.android.bobtail.a.c.g.d.info.DeviceInfo2;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class PackageUtil2 {

    /**
     * Null or a non-positive value means not yet known; getVersionCode then reads the value from
     * the package info.
     */
    private static Long versionCode;
    private static String versionName;
    private static String appName;
    private static String channel;
    private static String appPackage;
    private static String installSource;
    private static String buildTag;
    private static final Set<String> specialPackages = new HashSet<String>();

    static {
        specialPackages.add("com.meta.xyx");
        specialPackages.add("com.meta.box");
        specialPackages.add("com.meta.box.shequ");
        specialPackages.add("com.meta.box.jisu");
        specialPackages.add("joy.happy.game");
    }

    /**
     * Before Android P only the int versionCode exists. From P on, getLongVersionCode also carries
     * versionCodeMajor in the upper 32 bits. Any exception yields 0.
     */
    private static long readVersionCode(PackageInfo info) {
        long version = 0;
        try {
            int buildVersion = Build.VERSION.SDK_INT;
            if (buildVersion < Build.VERSION_CODES.P) {
                version = info.versionCode;
            } else {
                version = info.getLongVersionCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * getPackageArchiveInfo parses the APK at path without installing it. The returned
     * ApplicationInfo has no source paths, so both are set to path before loadIcon can reach the
     * APK's resources. Returns null when the context is null, the file does not parse, or loading
     * throws.
     */
    public static Drawable loadAppIcon(Context context, String path) {
        if (context != null) {
            final PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                ApplicationInfo ai = info.applicationInfo;
                ai.sourceDir = path;
                ai.publicSourceDir = path;
                try {
                    return ai.loadIcon(pm);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return null;
    }

    public static String getChannel() {
        return channel;
    }

    /**
     * Null, zero or negative codes are ignored, so a preset value can only be replaced by another
     * positive one.
     */
    public static void setVersionCode(Long code) {
        if (code != null && code > 0) {
            PackageUtil2.versionCode = code;
        }
    }

    /**
     * Only existence matters here. A missing package throws NameNotFoundException, which is logged
     * and reported as false.
     */
    public static boolean isInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageManager pm = AdSdkConfigHolder.getInstance().getContext().getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_GIDS);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.getInstance().debug("PackageUtil", "isInstalled error", e);
        }
        return false;
    }

    /**
     * Resolves the label through the labelRes string resource. If that throws, appName stays null
     * and the lookup is retried on the next call.
     */
    public static String getAppName() {
        if (appName == null) {
            try {
                Context context = AdSdkConfigHolder.getInstance().getContext();
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                appName = context.getResources().getString(info.applicationInfo.labelRes);
            } catch (Exception e) {
                Logger2.getInstance().debug("PackageUtil", "getAppName", e);
            }
        }
        return appName;
    }

    /**
     * Same path rewrite as loadAppIcon, so loadLabel resolves the label from the archive's own
     * resources; returns null on the same conditions.
     */
    public static String loadAppLabel(Context context, String path) {
        if (context != null) {
            final PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                ApplicationInfo ai = info.applicationInfo;
                ai.sourceDir = path;
                ai.publicSourceDir = path;
                try {
                    return ai.loadLabel(pm).toString();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Null, empty or whitespace-only codes are ignored and any earlier channel is kept.
     */
    public static void setChannel(String channelCode) {
        if (channelCode != null && channelCode.trim().length() > 0) {
            PackageUtil2.channel = channelCode;
        }
    }

    public static String getAppPackage() {
        appPackage = "com.meta.box";
        if (TextUtils.isEmpty(appPackage)) {
            try {
                appPackage = AdSdkConfigHolder.getInstance().getContext().getPackageName();
            } catch (Exception e) {
                Logger2.getInstance().debug("PackageUtil", "getAppPackage", e);
            }
        }
        return appPackage;
    }

    /**
     * Unlike the other setters, this stores null or empty values as given.
     */
    public static void setInstallSource(String installSource) {
        PackageUtil2.installSource = installSource;
    }

    public static String getInstallSource() {
        return installSource;
    }

    public static void setVersionName(String versionName) {
        if (versionName != null && versionName.trim().length() > 0) {
            PackageUtil2.versionName = versionName;
        }
    }

    /**
     * A positive preset from setVersionCode wins. Otherwise the code is read and cached. A result
     * of 0, from a failed lookup or from readVersionCode, leaves the cache unset, so the next call
     * reads again.
     */
    public static long getVersionCode() {
        if (versionCode == null || versionCode <= 0L) {
            try {
                Context context = AdSdkConfigHolder.getInstance().getContext();
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionCode = readVersionCode(info);
            } catch (Exception e) {
                Logger2.getInstance().debug("PackageUtil", "getAppVersionCode", e);
            }
        }
        return versionCode != null ? versionCode : 0L;
    }

    public static String getVersionName() {
        // A null versionName from the package info also leaves the field null, so the lookup
        // repeats on each call until a name is found or set.
        if (versionName == null) {
            try {
                Context context = AdSdkConfigHolder.getInstance().getContext();
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName;
            } catch (Exception e) {
                Logger2.getInstance().debug("PackageUtil", "getAppVersionName", e);
            }
        }
        return versionName;
    }

    /**
     * 获取已安装用户app列表
     */
    public static List<DeviceInfo2.InstalledApp> getInstalledAppList() {
        // Keeps only packages without FLAG_SYSTEM, which also drops updated system apps because
        // they keep that flag. A failed query returns null instead of a partial list.
        try {
            final List<DeviceInfo2.InstalledApp> apps = new ArrayList<DeviceInfo2.InstalledApp>();
            Context context = AdSdkConfigHolder.getInstance().getContext();
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> infos = pm.getInstalledPackages(0);
            ApplicationInfo appInfo;
            for (PackageInfo info : infos) {
                appInfo = info.applicationInfo;
                if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    apps.add(new DeviceInfo2.InstalledApp(info.packageName,
                            info.versionName,
                            readVersionCode(info)));
                }
            }
            return apps;
        } catch (Exception e) {
            Logger2.getInstance().debug("PackageUtil", "getInstalledAppList", e);
            return null;
        }
    }

    public static String getBuildTag() {
        return buildTag;
    }


    /**
     * 获取运行中的app列表
     */
    public static List<DeviceInfo2.RunningApp> getRunningAppList() {
        // Built from installed packages, not from process state. It skips packages flagged as
        // system, updated system or stopped (FLAG_STOPPED), and returns the rest. An empty list
        // comes back when the context, the PackageManager or the package list is unavailable.
        try {
            final List<DeviceInfo2.RunningApp> apps = new ArrayList<DeviceInfo2.RunningApp>();
            Context context = AdSdkConfigHolder.getInstance().getContext();
            if (context == null) return apps;
            PackageManager pm = context.getPackageManager();
            if (pm == null) return apps;
            List<PackageInfo> infos = pm.getInstalledPackages(0);
            if (infos == null || infos.size() <= 0) return apps;
            for (int i = 0; i < infos.size(); i++) {
                PackageInfo inf = infos.get(i);
                if (inf == null) continue;
                // A name is cut at its first colon, for example "a.b:c" becomes "a.b", and that
                // shortened name is used for the version lookups below.
                String[] strs = inf.packageName.split(":");
                String packageName = strs[0];
                int flag = inf.applicationInfo.flags;
                if ((flag & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) continue;
                if ((flag & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)
                    continue;

                if ((flag & ApplicationInfo.FLAG_STOPPED) == ApplicationInfo.FLAG_STOPPED)
                    continue;

                // Each package is looked up again by name for version data. A
                // NameNotFoundException here escapes the loop, and the whole method returns null.
                String versionName = pm.getPackageInfo(packageName, 0).versionName;
                long version = 0;
                int buildVersion = Build.VERSION.SDK_INT;
                if (buildVersion < Build.VERSION_CODES.P) {
                    version = pm.getPackageInfo(packageName, 0).versionCode;
                } else {
                    version = pm.getPackageInfo(packageName, 0).getLongVersionCode();
                }
                apps.add(new DeviceInfo2.RunningApp(packageName, versionName, version));
            }
            return apps;
        } catch (Exception e) {
            Logger2.getInstance().debug("PackageUtil", "getRunningAppList", e);
            return null;
        }
    }

}
