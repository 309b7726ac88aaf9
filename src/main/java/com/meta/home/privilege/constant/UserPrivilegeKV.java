/*
 * Static checks of whether a package has an ad-free privilege, all delegating to one AdFreeHelper
 * fetched from Koin's root scope when the class initializes. Initialization throws
 * IllegalStateException if Koin has not been started, so Koin must be running before any method
 * here is first called. Two checks pass the same code to hasAdFreePrivilege, and only one of them
 * also records usage; the third passes a different code.
 */
package com.meta.home.privilege.constant;

import androidx.annotation.Keep;

import app.ad.adfree.AdFreeHelper;

import org.koin.core.Koin;

import timber.log.Timber;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;

@Keep
public final class UserPrivilegeKV {
    public static final Companion Companion = new Companion(null);
    private static final AdFreeHelper adFreeInteractor;

    // Resolves the interactor from the global Koin container.
    static {
        Koin koin = GlobalContext.INSTANCE.get();
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
        adFreeInteractor = (AdFreeHelper) koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AdFreeHelper.class), null, null);
    }

    public static final boolean isAdFreePrivilege(String pkgName) {
        Timber.d("ad_free_内核调用查询");
        return adFreeInteractor.hasAdFreePrivilege(pkgName, "32");
    }

    /**
     * Same check as isAdFreePrivilege, but a positive answer also calls increaseUsageCount with 0
     * and "kernel" before returning; a negative answer records nothing.
     */
    public static final boolean isAdFreePrivilegeByMetaCore(String pkgName) {
        Timber.d("ad_free_内核调用增加次数");
        boolean privileged = adFreeInteractor.hasAdFreePrivilege(pkgName, "32");
        if (privileged) {
            adFreeInteractor.increaseUsageCount(pkgName, 0, "kernel");
        }
        return privileged;
    }

    public static final boolean isAdFreePrivilegeByMod(String pkgName) {
        Timber.d("ad_free_mod调用查询");
        return adFreeInteractor.hasAdFreePrivilege(pkgName, "2");
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
