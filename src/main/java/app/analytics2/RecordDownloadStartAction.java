/*
 * Coroutine body that writes a fresh short download record for a package and background flag,
 * holding packageName and the current time in milliseconds. DownloadTracker.recordDownloadStart
 * runs it on the IO dispatcher. reportDownloadResult later reads that time to compute the download
 * duration and then clears the record.
 */
package app.analytics2;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.meta.box.function.analytics.Analytics$Download$recordDownloadStart$2", f = "Analytics.kt", l = {}, m = "invokeSuspend")
public final class RecordDownloadStartAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $packageName;
    public final boolean $background;

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance with the given continuation and runs its body at once,
        // returning Unit, because the body has no suspension points.
        RecordDownloadStartAction recordDownloadStartAction = new RecordDownloadStartAction(this.$packageName, this.$background, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        recordDownloadStartAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("packageName", this.$packageName);
        // The time is stored as a decimal string because the record maps strings to strings, and
        // reportDownloadResult parses it back with Long.parseLong.
        hashMap.put("time", String.valueOf(System.currentTimeMillis()));
        AnalyticsTracker.DownloadTracker.INSTANCE.getStorage().getDownloadCache().putDownloadTimestamps(this.$packageName, this.$background, hashMap);
        return Unit.INSTANCE;
    }

    public RecordDownloadStartAction(String str, boolean z2, Continuation<? super RecordDownloadStartAction> continuation) {
        super(2, (Continuation) continuation);
        this.$packageName = str;
        this.$background = z2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RecordDownloadStartAction(this.$packageName, this.$background, (Continuation) continuation);
    }
}
