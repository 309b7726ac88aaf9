/*
 * Base for one-shot location requests with a timeout and a single delivery of the result.
 * requestLocation arms a timeout on a Handler, then calls the subclass's startLocating. Whichever
 * comes first, a real fix or the timeout, goes through notifyResult, which hands it to
 * resultCallback once and then clears the callback.
 */
package app.lock.locate.client;

import android.content.Context;
import android.os.Handler;

import androidx.core.content.PermissionChecker;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class LocationClient {

    /**
     * Bound to the constructing thread's Looper, so the timeout runs on that thread.
     */
    public final Handler handler = new Handler();
    public final AtomicBoolean notified = new AtomicBoolean(false);
    public final String[] permissions = {"android.permission.ACCESS_FINE_LOCATION",
        "android.permission.ACCESS_COARSE_LOCATION"};
    public Function1<? super LocationResult, Unit> resultCallback;

    public abstract void startLocating(Context context, int retryLimit);

    public final boolean hasPermissions(Context context) {

        int length = this.permissions.length;

        for (int i = 0; i < length; i++) {

            // 0 is PERMISSION_GRANTED; fine and coarse must both be granted, so coarse alone
            // returns false.
            if (PermissionChecker.checkSelfPermission(context, this.permissions[i])
                != 0) {
                return false;
            }
        }

        return true;
    }

    public final void notifyResult(LocationResult locationResult) {
        Intrinsics.checkNotNullParameter(locationResult, "result");
        timber.log.Timber.d("LocationClient: notifyResult");
        // getAndSet lets only the first of two racing results through; later ones find
        // resultCallback null and are dropped.
        if (this.resultCallback != null && !this.notified.getAndSet(true)) {
            timber.log.Timber.d("LocationClient: notifyResult success");
            // Cancels the pending timeout so it cannot deliver an empty result after a real one.
            this.handler.removeCallbacksAndMessages(null);
            Function1<? super LocationResult, Unit> callback = this.resultCallback;
            if (callback != null) {
                callback.invoke(locationResult);
            }

            this.resultCallback = null;
            this.notified.set(false);
        }
    }

    public final void requestLocation(final Context context, final int retryLimit, final long timeoutMillis) {
        timber.log.Timber.d("LocationClient: request");
        // Delivers an empty result if no location arrives in time
        this.handler.postDelayed(new LocationTimeoutRunnable(this), timeoutMillis);
        startLocating(context, retryLimit);
    }

}
