/*
 * Reacts to package-change broadcasts. It reads the package name from the intent's data URI and
 * passes the action and name to the tracker's lifecycle callback on the main thread. It then
 * launches follow-up work that depends on the action. An added event for the tracker's own package
 * starts a background job and resets the tracker. A removed event for any package except the
 * pending one starts a cleanup job, and a replaced event only resets the tracker.
 */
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

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

import timber.log.Timber;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SystemPackageChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action;
        // Intents without an action are ignored before Koin is touched.
        if (intent != null && (action = intent.getAction()) != null) {
            // Resolve the tracker from the global Koin container
            Koin koin = GlobalContext.INSTANCE.get();
            if (koin == null) {
                throw new IllegalStateException("KoinApplication has not been started");
            }
            PackageInstallTracker packageInstallTracker = (PackageInstallTracker) koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PackageInstallTracker.class), null, null);
            Uri data = intent.getData();
            String packageName = null;
            if (data != null) {
                // Package broadcasts carry a package:name URI, so the scheme-specific part is the
                // bare package name.
                packageName = data.getSchemeSpecificPart();
            }
            Timber.d("handlePackageChanged action:%s, pkgName:%s", action, packageName);
            // A missing or empty name stops here, before any callback is dispatched.
            if (packageName == null || packageName.length() == 0) {
                Timber.d("unknow");
                return;
            }
            ((LifecycleCallback) packageInstallTracker.lifecycleCallback.getValue()).dispatchOnMainThread(new StringPairDispatch(action, packageName));
            // Each branch checks the action's hash code and then confirms it with equals, so only
            // exact action strings reach the work below.
            int hashCode = action.hashCode();
            if (hashCode != -810471698) {
                if (hashCode != 525384130) {
                    if (hashCode == 1391118077) {
                        action.equals("android.intent.action.PACKAGE_INSTALL");
                    } else if (hashCode == 1544582882 && action.equals("android.intent.action.PACKAGE_ADDED") && Intrinsics.areEqual(packageInstallTracker.packageName, packageName)) {
                        // The job runs on GlobalScope with the IO dispatcher and is not awaited.
                        // The tracker is reset right after the launch, once the name and resIdBean
                        // have already been handed to the job.
                        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PackageRemovedHandler(packageName, packageInstallTracker.resIdBean, null));
                        packageInstallTracker.reset();
                    }
                } else if (action.equals("android.intent.action.PACKAGE_REMOVED") && !Intrinsics.areEqual(packageInstallTracker.pendingPackageName, packageName)) {
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UninstallCleanup(packageName, null));
                }
            } else if (action.equals("android.intent.action.PACKAGE_REPLACED")) {
                packageInstallTracker.reset();
            }
        }
    }
}
