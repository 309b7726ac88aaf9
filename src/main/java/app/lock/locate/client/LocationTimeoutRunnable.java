/*
 * Posted by requestLocation as the timeout; when it runs it delivers LocationResult.EMPTY, which
 * is dropped if a real fix has already consumed the callback.
 */
package app.lock.locate.client;

import kotlin.jvm.internal.Intrinsics;

public final class LocationTimeoutRunnable implements Runnable {

    public final LocationClient owner;

    public LocationTimeoutRunnable(LocationClient owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LocationClient client = this.owner;
        Intrinsics.checkNotNullParameter(client, "this$0");
        client.notifyResult(LocationResult.EMPTY);
    }
}
