/*
 * Wraps Android intent launches for opening an app-store page, a deep link, an installed app and
 * the APK install screen, and reports each outcome through a ResultCallback instead of throwing. A
 * success reports true with a null message. A failure reports false with a short reason or the
 * caught throwable's message. Launch intents carry FLAG_ACTIVITY_NEW_TASK so they can be started
 * from a non-activity context. The install helpers and isDeepLinkAvailable use the SDK-wide
 * context from AdSdkConfigHolder, not a caller's context.
 */
package com.meta.android.bobtail.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.meta.android.bobtail.apk.NotificationHelper;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;

import java.io.File;
import java.util.List;

public final class IntentUtil {

    /**
     * Receives a launch outcome: success is true with a null msg, or false with a reason string,
     * which may be null when a caught throwable carries no message.
     */
    public interface ResultCallback {
        void onResult(boolean success, String msg);
    }

    /**
     * Accepts only market: scheme URIs, and the callback must not be null because every path ends
     * in onResult. Any exception while starting, such as the chosen store package not handling the
     * URI, is logged and reported as failure with its message.
     */
    public static void openMarketUri(Context context, Uri uri, ResultCallback callback) {
        String tag;
        if (context != null && uri != null && "market".equals(uri.getScheme())) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Resolution is checked before setPackage, so this tests whether any activity
                // handles the URI, not the chosen store specifically.
                if (isIntentAvailable(context, intent)) {
                    // The first call triggers ROM detection in RomUtils, and the store package
                    // found there is cached for later calls.
                    String aspName = RomUtils.getMarketPackage();
                    intent.setPackage(aspName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    callback.onResult(true, null);
                    return;
                } else {
                    tag = "market uri unavailable";
                }
            } catch (Throwable t) {
                Logger2.getInstance().debug("IntentUtil", "jumpMarket", t);
                tag = t.getMessage();
            }
        } else {
            tag = "context or package null";
        }
        callback.onResult(false, tag);
    }

    public static void openMarket(Context context, String packageName, ResultCallback callback) {
        String tag = "context or package null";
        if (context != null && !TextUtils.isEmpty(packageName)) {
            if (RomUtils.isDomesticRom()) {
                String uriString = "market://details?id=" + packageName;
                openMarketUri(context, Uri.parse(uriString), callback);
                return;
            } else {
                tag = "rom market not support";
            }
        }
        callback.onResult(false, tag);
    }

    /**
     * Builds the install intent inside the try, so a FileProvider rejection of the path is also
     * reported as failure. The notification keyed by packageName is cancelled only after
     * startActivity returns, so a failed launch leaves it in place.
     */
    public static void startInstall(Context context, String packageName, String path, ResultCallback callback) {
        String tag = "context null";
        if (context != null) {
            try {
                context.startActivity(getInstallIntent(path));
                NotificationHelper.getInstance().cancelNotification(packageName);
                callback.onResult(true, null);
                return;
            } catch (Throwable t) {
                Logger2.getInstance().debug("IntentUtil", "startInstall", t);
                tag = t.getMessage();
            }
        }
        callback.onResult(false, tag);
    }

    /**
     * MATCH_DEFAULT_ONLY counts only activities that can receive an implicit startActivity. Null
     * arguments, or any PackageManager exception, give false.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        if (context != null && intent != null) {
            try {
                PackageManager pm = context.getPackageManager();
                List<ResolveInfo> resolveInfo = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                return resolveInfo != null && !resolveInfo.isEmpty();
            } catch (Throwable t) {
                Logger2.getInstance().debug("IntentUtil", "intentAvailable", t);
            }
        }
        return false;
    }

    /**
     * Resolves through the SDK context with flags 0, so activities without the DEFAULT category
     * are counted too. A null or empty string returns false before parsing.
     */
    public static boolean isDeepLinkAvailable(String deepLink) {
        if (TextUtils.isEmpty(deepLink)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<ResolveInfo> resolveInfos = AdSdkConfigHolder.getInstance().getContext().getPackageManager().queryIntentActivities(intent, 0);
        return !resolveInfos.isEmpty();
    }


    public static Intent getInstallIntent(String localPath) {
        return buildInstallIntent(localPath);
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * entry. That case is reported as "launch intent null" and no start is attempted.
     */
    public static void launchApp(Context context, String packageName, ResultCallback callback) {
        String tag = "context null";
        if (context != null) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent == null) {
                callback.onResult(false, "launch intent null");
                return;
            }
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(launchIntent);
                callback.onResult(true, null);
                return;
            } catch (Throwable t) {
                Logger2.getInstance().debug("IntentUtil", "launchAppByPackageName", t);
                tag = t.getMessage();
            }
        }
        callback.onResult(false, tag);
    }

    /**
     * PendingIntents are matched by request code and by the intent's action, data and type.
     * Different paths therefore give distinct PendingIntents, while repeating a path updates the
     * existing one through FLAG_UPDATE_CURRENT.
     */
    public static PendingIntent getInstallPendingIntent(final String localPath) {
        Intent intent = getInstallIntent(localPath);
        return PendingIntent.getActivity(AdSdkConfigHolder.getInstance().getContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Starts the link without checking first whether anything resolves it. An unresolvable link
     * shows up as a caught exception and a false result, so callers can use isDeepLinkAvailable
     * beforehand.
     */
    public static void openDeepLink(Context context, String deepLink, ResultCallback callback) {
        String tag = "context or deeplink null";
        if (context != null && !TextUtils.isEmpty(deepLink)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                callback.onResult(true, null);
                return;
            } catch (Throwable t) {
                Logger2.getInstance().debug("IntentUtil", "openDeepLink", t);
                tag = t.getMessage();
            }
        }
        callback.onResult(false, tag);
    }

    public static Intent buildInstallIntent(final String path) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the host package name plus ".SolvarioProvider". It must match a
            // FileProvider declared in the manifest whose paths cover the file, or getUriForFile
            // throws IllegalArgumentException.
            String authority = AdSdkConfigHolder.getInstance().getContext().getPackageName() + ".SolvarioProvider";
            uri = FileProvider.getUriForFile(AdSdkConfigHolder.getInstance().getContext(),
                    authority, new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // setFlags replaces all flags, so NEW_TASK is added afterwards with addFlags; swapping the
        // two calls would drop it.
        install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return install;
    }
}
