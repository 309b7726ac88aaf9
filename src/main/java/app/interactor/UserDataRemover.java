/*
 * Runnable that sends the captured user id to the manager's native bridge as a SetUserIdTask; the
 * task carries only that id.
 */
package app.interactor;

import java.util.Objects;

import app.melreria.NativeBridge;
import app.melreria.SetUserIdTask;

public final class UserDataRemover implements Runnable {

    public final MelreRiaManager owner;

    public final String userId;

    public UserDataRemover(MelreRiaManager owner, String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public final void run() {
        MelreRiaManager manager = owner;
        String userId = this.userId;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "$userId");
        NativeBridge nativeBridge = manager.getBridge();
        // A missing bridge throws NullPointerException here, so no task is sent.
        Objects.requireNonNull(nativeBridge);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId");
        // The return value of the native call is discarded.
        nativeBridge.callNative(new SetUserIdTask(userId));
    }
}
