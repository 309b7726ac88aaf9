/*
 * Starts a one-shot device location request, optionally asking the user for location permission
 * first. The Application and the AMapLocator come from static lazies, so every request reuses the
 * same locator. requestLocation stores the caller's callback in locationCallback, while the
 * locator itself reports to a shared CallbackInvoker instance. When permission is missing and no
 * prompt is wanted, an empty result goes to that invoker at once.
 */
package app.lock;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

import unnamed.CallbackInvoker;
import unnamed.FragmentActionLambda;

import kotlin.LazyKt;
import app.lock.locate.client.AMapLocator;
import app.lock.locate.client.LocationResult;
import app.permission.PermissionRequest2;
import app.permission.PermissionType;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LocationRequester {

    public static final LocationRequester INSTANCE;
    public static final Lazy applicationLazy;
    public static final Lazy clientLazy;
    /**
     * Most recent callback passed to requestLocation; each call overwrites it, so only the latest
     * caller is kept.
     */
    public static Function1<? super LocationResult, Unit> locationCallback;

    static {
        INSTANCE = new LocationRequester();
        applicationLazy = LazyKt.lazy(ApplicationProvider.INSTANCE);
        clientLazy = LazyKt.lazy(LocationClientFactory.INSTANCE);
    }

    private final Application getContext() {
        return (Application) applicationLazy.getValue();
    }

    public final void requestLocation(
        final FragmentActivity activity,
        final boolean requestPermission, final long timeoutMillis, final Function1<? super LocationResult, Unit> callback
    ) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        locationCallback = callback;
        // Without a prompt request or without an activity, permissions are checked against the
        // Application, and a missing permission delivers LocationResult.EMPTY immediately.
        if (!requestPermission || activity == null) {

            AMapLocator client = (AMapLocator) clientLazy.getValue();
            Application context = getContext();

            final CallbackInvoker clientCallback = CallbackInvoker.clearInstance;
            Objects.requireNonNull(client);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(clientCallback, "callback");

            if (!client.hasPermissions(context)) {
                clientCallback.invoke(LocationResult.EMPTY);
            } else {
                client.resultCallback = clientCallback;
                // Retry limit 0 means the first AMap error already gives up; timeoutMillis arms
                // the empty-result timeout.
                client.requestLocation(context, 0, timeoutMillis);
            }

        } else {

            AMapLocator client = (AMapLocator) clientLazy.getValue();

            final CallbackInvoker clientCallback = CallbackInvoker.resetInstance;
            Objects.requireNonNull(client);
            Intrinsics.checkNotNullParameter(activity, "activity");

            Intrinsics.checkNotNullParameter(clientCallback, "callback");
            // The callback is set before the permission branch, so it is already in place on both
            // the prompt path and the direct request path.
            client.resultCallback = clientCallback;
            if (!client.hasPermissions(activity)) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                PermissionRequest2.Builder request = new PermissionRequest2.Builder(activity);
                request.addPermissions(PermissionType.COARSE_LOCATION,
                    PermissionType.FINE_LOCATION);
                // The two handlers differ only in their first argument, 0 for denial and 1 for
                // grant; both carry the timeout, locator and activity.
                request.onDenied(new FragmentActionLambda(0, 0,
                    timeoutMillis, client, activity));
                request.onGranted(new FragmentActionLambda(1, 0,
                    timeoutMillis, client, activity));
                request.request();
            } else {
                client.requestLocation(activity, 0, timeoutMillis);
            }
        }
    }
}
