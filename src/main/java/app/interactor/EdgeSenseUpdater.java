/*
 * Runnable that asks the manager's native bridge for the check id of one sense code through an
 * UpdateCheckIdTask, then stores the reply on that same sense object.
 */
package app.interactor;

import java.util.Objects;

import app.melreria.NativeBridge;
import app.melreria.UpdateCheckIdTask;

public final class EdgeSenseUpdater implements Runnable {
    public final MelreRiaManager.EdgeSense sense;
    public final MelreRiaManager owner;

    public EdgeSenseUpdater(MelreRiaManager.EdgeSense sense, MelreRiaManager owner) {
        this.sense = sense;
        this.owner = owner;
    }

    @Override
    public final void run() {
        MelreRiaManager.EdgeSense sense = this.sense;
        MelreRiaManager manager = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sense, "$sense");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
        NativeBridge nativeBridge = manager.getBridge();
        int senseCode = sense.code;
        // Throws NullPointerException when the manager has no bridge, before any task is sent.
        Objects.requireNonNull(nativeBridge);
        String id = (String) nativeBridge.callNative(new UpdateCheckIdTask(senseCode));
        // A null reply is stored as an empty string, so this task never leaves checkId null.
        if (id == null) {
            id = "";
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "<set-?>");
        sense.checkId = id;
    }
}
