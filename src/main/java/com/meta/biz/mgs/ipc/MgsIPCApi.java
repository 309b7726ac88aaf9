/*
 * Handles feature calls arriving over IPC and binds the notify-event service through the
 * application context kept by MgsInteractor. A feature name is supported only if it appears in
 * CpFeatureConst's feature list. handleFeature sends a supported name by reflection to the method
 * with the same name on the manager class from MgsManagerHolder, passing the JSON parameter and
 * the callback. An unsupported name, or a call that throws, is answered with ResponseJsonBuilder's
 * default response.
 */
package com.meta.biz.mgs.ipc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.mgs.command.MgsInteractor;
import app.mgs.holder.MgsManagerHolder;
import app.mgs.holder.NotifyEventClient;
import app.mgs.response.ResponseJsonBuilder;

import com.meta.biz.mgs.ipc.consts.CpFeatureConst;
import com.meta.biz.mgs.ipc.manager.MgsManager;
import com.meta.biz.mgs.ipc.service.MGSNotifyEventService;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import timber.log.Timber;

public final class MgsIPCApi {
    public static final MgsIPCApi INSTANCE = new MgsIPCApi();

    private MgsIPCApi() {
    }

    public final void connectionNotifyEventService() {
        Context context = MgsInteractor.application;
        Timber.tag("LeoWnNotifyEvent").d("before startImService", new Object[0]);
        try {
            Intent intent = new Intent(context, MGSNotifyEventService.class);
            Bundle bundle = new Bundle();
            // Passes serviceOrder 0 to the bound service in the intent extras.
            bundle.putInt("serviceOrder", 0);
            intent.putExtras(bundle);
            // A null application context skips the bind without any error, so only the earlier
            // debug line is logged.
            if (context != null) {
                // BIND_AUTO_CREATE creates the service if it is not already running.
                context.bindService(intent, NotifyEventClient.serviceConnection, Context.BIND_AUTO_CREATE);
            }
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw, true));
            String stackTrace = sw.toString();
            Intrinsics.checkNotNullExpressionValue(stackTrace, "sw.toString()");
            // Logs only the first line of the stack trace, which is the exception's own
            // description, not the frames.
            Timber.tag("LeoWnNotifyEvent").e(Intrinsics.stringPlus("startImService Error: ", CollectionsKt.first(StringsKt.lines(stackTrace))), new Object[0]);
        }
    }

    public final void handleFeature(String featureName, String jsonParam, Function1<? super String, Unit> action) {
        Intrinsics.checkNotNullParameter(featureName, "featureName");
        Intrinsics.checkNotNullParameter(jsonParam, "jsonParam");
        Intrinsics.checkNotNullParameter(action, "action");
        MgsManagerHolder holder = MgsManagerHolder.INSTANCE;
        if (!CpFeatureConst.INSTANCE.getFeatureList().contains(featureName)) {
            // An unsupported feature is answered at once with the default response, and the
            // manager is never touched.
            action.invoke(ResponseJsonBuilder.INSTANCE.buildDefaultResponse());
        } else {
            try {
                // Look up the manager method named after the feature
                Class value = (Class) MgsManagerHolder.INSTANCE.getManagerClass();
                Method method = null;
                if (value != null) {
                    Method[] declaredMethods = value.getDeclaredMethods();
                    if (declaredMethods != null) {
                        // Matches by name only, so among overloads the first one returned wins,
                        // and reflection does not guarantee the order of declared methods.
                        for (Method candidate : declaredMethods) {
                            if (Intrinsics.areEqual(candidate.getName(), featureName)) {
                                method = candidate;
                                break;
                            }
                        }
                    }
                }
                Timber.tag("LeoWnn_FeatureManager")
                        .d("feature : " + featureName + ", param: " + jsonParam + ", func: " + method, new Object[0]);
                if (method != null) {
                    // The target must accept (String, Function1) in that order; a mismatch, or an
                    // exception inside the target, throws and lands in the catch below.
                    method.invoke((MgsManager) MgsManagerHolder.INSTANCE.getManagerInstance(), jsonParam, action);
                }
            } catch (Throwable th) {
                // Any failure, including one thrown inside the invoked manager method, is answered
                // with the default response and then logged.
                action.invoke(ResponseJsonBuilder.INSTANCE.buildDefaultResponse());
                Timber.tag("LeoWnn_FeatureManager").e(th);
            }
        }
    }

    public final boolean isSupportFeature(String featureName) {
        Intrinsics.checkNotNullParameter(featureName, "featureName");
        MgsManagerHolder holder = MgsManagerHolder.INSTANCE;
        // This is the same list check handleFeature uses to decide whether to dispatch.
        return CpFeatureConst.INSTANCE.getFeatureList().contains(featureName);
    }
}
