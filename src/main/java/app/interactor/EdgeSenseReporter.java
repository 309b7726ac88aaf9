/*
 * Runnable that forwards one edge-sense request to native code. It captures the manager, sense,
 * info string, package list, mode and request id when it is built. On run it takes the manager's
 * native bridge and hands it a single ReqTask built from those values plus a flag derived from
 * mode.
 */
package app.interactor;

import java.util.List;
import java.util.Objects;

import app.melreria.NativeBridge;
import app.melreria.ReqTask;

public final class EdgeSenseReporter implements Runnable {

    public final MelreRiaManager.EdgeSense sense;
    public final String melreRiaInfo;
    public final List pkgList;
    public final int mode;
    public final String reqId;
    public final MelreRiaManager owner;

    public EdgeSenseReporter(MelreRiaManager owner, MelreRiaManager.EdgeSense sense, String melreRiaInfo, List pkgList, int mode, String reqId) {
        this.owner = owner;
        this.sense = sense;
        this.melreRiaInfo = melreRiaInfo;
        this.pkgList = pkgList;
        this.mode = mode;
        this.reqId = reqId;
    }

    @Override
    public final void run() {
        MelreRiaManager manager = owner;
        MelreRiaManager.EdgeSense edgeSense = sense;
        String melreRiaInfo = this.melreRiaInfo;
        List pkgList = this.pkgList;
        int mode = this.mode;
        String reqId = this.reqId;
        // Each captured reference is checked here, so a null surfaces as an exception on the
        // thread running this task, not when the task was built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(edgeSense, "$edgeSense");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(melreRiaInfo, "$melreRiaInfo");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pkgList, "$pkgList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reqId, "$reqId");
        NativeBridge nativeBridge = manager.getBridge();
        int senseCode = edgeSense.code;
        // Mode 0 gives a final ReqTask argument of 2, and any other mode, negatives included,
        // gives 1; for example, mode 3 passes 3 and 1.
        int i = 2;
        if (mode != 0) {
            i = 1;
        }
        Objects.requireNonNull(nativeBridge);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(melreRiaInfo, "melreRiaInfo");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pkgList, "pkgList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reqId, "reqId");
        nativeBridge.callNative(new ReqTask(senseCode, melreRiaInfo, pkgList, mode, reqId, i));
    }
}
