/*
 * Coroutine body that measures how long a download took to reach progress after its last start. It
 * reads the lasting record for the package and background flag and stores the current time minus
 * newStartTime as intervalTime. It then marks the package in DownloadTracker.progressStartedMap
 * and writes the record back. reportDownloadResult later sends that intervalTime with the download
 * event when the record names the same package.
 */
package app.analytics2;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.meta.box.function.analytics.Analytics$Download$recordProgressStart$1", f = "Analytics.kt", l = {}, m = "invokeSuspend")
public final class RecordProgressStartAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $packageName;
    public final boolean $background;

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for the continuation and runs the body directly, returning the
        // body's result.
        return new RecordProgressStartAction(this.$packageName, this.$background, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        AnalyticsTracker.DownloadTracker downloadTracker = AnalyticsTracker.DownloadTracker.INSTANCE;
        HashMap<String, String> hashMap = downloadTracker.getStorage().getDownloadCache().getForeverDownloadTimestamps(this.$packageName, this.$background);
        // Without a lasting record there is no start to measure from, so nothing is written and
        // the package is not marked.
        if (hashMap.isEmpty()) {
            return Unit.INSTANCE;
        }
        long currentTimeMillis = System.currentTimeMillis();
        String newStartTime = hashMap.get("newStartTime");
        // A missing newStartTime gives an interval of 0. For example, newStartTime "5000" at time
        // 8000 stores intervalTime "3000".
        long startTime = newStartTime == null ? currentTimeMillis : Long.parseLong(newStartTime);
        hashMap.put("intervalTime", String.valueOf(currentTimeMillis - startTime));
        AnalyticsTracker.DownloadTracker.progressStartedMap.put(this.$packageName, Boolean.TRUE);
        downloadTracker.getStorage().getDownloadCache().putForeverDownloadTimestamps(this.$packageName, this.$background, hashMap);
        return Unit.INSTANCE;
    }

    public RecordProgressStartAction(String str, boolean z2, Continuation<? super RecordProgressStartAction> continuation) {
        super(2, (Continuation) continuation);
        this.$packageName = str;
        this.$background = z2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RecordProgressStartAction(this.$packageName, this.$background, (Continuation) continuation);
    }
}
