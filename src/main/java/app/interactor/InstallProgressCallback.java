/*
 * Completion handler for an install download: invoked with a success flag, a long value and the
 * downloaded file, it logs all three and forwards only the success flag to the stored callback.
 */
package app.interactor;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class InstallProgressCallback extends Lambda implements Function3 {
    public final Function1<Boolean, Unit> onComplete;

    @Override
    public Object invoke(Object o1, Object o2, Object o3) {
        boolean success = (Boolean) o1;
        long longValue = ((Number) o2).longValue();
        File file = (File) o3;
        // A null file throws here, before the log line or the callback runs.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "downloadFile");
        timber.log.Timber.d("installVa completed %s, %s, %s", success, longValue, file);
        onComplete.invoke(success);
        return Unit.INSTANCE;
    }

    public InstallProgressCallback(Function1<? super Boolean, Unit> function1) {
        super(3);
        this.onComplete = (Function1<Boolean, Unit>) function1;
    }
}
