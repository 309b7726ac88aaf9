/*
 * Brings a game package to the front after an ad closes and logs which route was taken, with
 * "ad_close" as the reason.
 */
package app.ad.control;

import android.content.Intent;

import ads.manager.report.AdFreeEvents;

import core.client.MActivityManager;
import core.client.MetaCore;
import core.export.client.interfaces.IMetaCore;

import kotlin.Result;
import ext.AdEventSender;

public final class AppLauncher {

    /**
     * 恢复或启动应用，失败时返回 false
     *
     * @param pkg 应用包名
     */
    public final boolean launchApp(String pkg) {
        Object result;
        try {
            IMetaCore metaCore = MetaCore.get();
            boolean launched;
            // An active app is resumed, and an installed but inactive one is started from its
            // launch intent. Any other package gives false without logging an event.
            if (metaCore.isAppActive(pkg)) {
                launched = metaCore.resumeOrLaunchApp(pkg);
                AdFreeEvents events = AdFreeEvents.INSTANCE;
                AdEventSender.logEvent(AdFreeEvents.RESUME_APP, 0, pkg, null, "ad_close", null, null, null, null, 244);
            } else if (metaCore.isAppInstalled(pkg)) {
                Intent launchIntent = metaCore.getLaunchIntent(pkg, 0);
                // A start result of zero counts as success; any other code gives false.
                launched = MActivityManager.get().startActivity(launchIntent, 0) == 0;
                AdFreeEvents events = AdFreeEvents.INSTANCE;
                AdEventSender.logEvent(AdFreeEvents.LAUNCH_APP, 0, pkg, null, "ad_close", null, null, null, null, 244);
            } else {
                launched = false;
            }
            result = launched;
        } catch (Throwable e) {
            // The error is wrapped as a Kotlin failure value so that the check below can log it
            // and turn it into false instead of throwing.
            result = kotlin.ResultKt.createFailure(e);
        }
        // 出现异常时上报并返回 false
        if (result instanceof Result.Failure) {
            AdFreeEvents events = AdFreeEvents.INSTANCE;
            AdEventSender.logEvent(AdFreeEvents.LAUNCH_ERROR, 0, pkg, null, "ad_close", null, null, null, null, 244);
            result = Boolean.FALSE;
        }
        return (Boolean) result;
    }
}
