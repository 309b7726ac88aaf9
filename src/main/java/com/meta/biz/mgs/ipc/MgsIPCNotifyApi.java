/*
 * Checks that the package name, event name and JSON data are non-null, then passes the event on to
 * the MgsIPCServiceImpl singleton.
 */
package com.meta.biz.mgs.ipc;

import com.meta.biz.mgs.ipc.service.MgsIPCServiceImpl;

import kotlin.jvm.internal.Intrinsics;

public final class MgsIPCNotifyApi {
    public static final MgsIPCNotifyApi INSTANCE = new MgsIPCNotifyApi();

    private MgsIPCNotifyApi() {
    }

    public final void notifyEvent(String packageName, String eventName, String jsonData) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(jsonData, "jsonData");
        MgsIPCServiceImpl.INSTANCE.notifyEvent(packageName, eventName, jsonData);
    }
}
