package com.meta.box.data.interactor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.interactor.PackageInstallTracker;
import app.interactor.PackageRemovedHandler;
import app.interactor.UninstallCleanup;
import app.interactor.StringPairDispatch;

import com.meta.box.util.extension.LifecycleCallback;

import d0.b.c.c;
import d0.b.c.g.a;

import y.v.d.j;
import y.v.d.y_2;

import z.a.c1;
import z.a.p0;

import app.support.async.util.CoroutineUtils;

/**
 * Forwards each package broadcast to the install tracker, then acts on a few actions itself.
 */
public final class SystemPackageChangedReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String str;
        if (intent != null && (str = intent.getAction()) != null) {
            // Resolve the tracker from the global Koin container
            c koin = a.b;
            // A broadcast that arrives before the container is set throws here instead of going on
            // without a tracker.
            if (koin == null) {
                throw new IllegalStateException("KoinApplication has not been started");
            }
            PackageInstallTracker packageInstallTracker = (PackageInstallTracker) koin.a_4.f.b(y_2.a(PackageInstallTracker.class), null, null);
            Uri data = intent.getData();
            String str2 = null;
            if (data != null) {
                str2 = data.getSchemeSpecificPart();
            }
            f0.a.a.d.a("handlePackageChanged action:%s, pkgName:%s", str, str2);
            // Intents without a package part are logged and dropped, and nothing is dispatched for
            // them.
            if (str2 == null || str2.length() == 0) {
                f0.a.a.d.a("unknow", new Object[0]);
                return;
            }
            ((LifecycleCallback) packageInstallTracker.lifecycleCallback.getValue()).dispatchOnMainThread(new StringPairDispatch(str, str2));
            // The hash only picks a branch; each branch still compares the full action string.
            int hashCode = str.hashCode();
            if (hashCode != -810471698) {
                if (hashCode != 525384130) {
                    if (hashCode == 1391118077) {
                        str.equals("android.intent.action.PACKAGE_INSTALL");
                    } else if (hashCode == 1544582882 && str.equals("android.intent.action.PACKAGE_ADDED") && j.a(packageInstallTracker.packageName, str2)) {
                        // Launched without waiting, so the tracker is reset before the handler
                        // finishes.
                        CoroutineUtils.launch(c1.a, p0.b, null, new PackageRemovedHandler(str2, packageInstallTracker.resIdBean, null), 2, null);
                        packageInstallTracker.reset();
                    }
                } else if (str.equals("android.intent.action.PACKAGE_REMOVED") && !j.a(packageInstallTracker.pendingPackageName, str2)) {
                    // Cleanup is launched and not awaited; the receiver returns at once.
                    CoroutineUtils.launch(c1.a, p0.b, null, new UninstallCleanup(str2, null), 2, null);
                }
            } else if (str.equals("android.intent.action.PACKAGE_REPLACED")) {
                // A replacement only resets the tracker.
                packageInstallTracker.reset();
            }
        }
    }
}
