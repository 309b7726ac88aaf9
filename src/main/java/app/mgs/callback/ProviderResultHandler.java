/*
 * Turns a result string into a provider callback. When invoked with a result, it sends that string
 * together with the stored request id to the callback and returns Unit.
 */
package app.mgs.callback;

import com.meta.mgsipclib.IMGSProviderCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProviderResultHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final IMGSProviderCallback callback;
    public final String requestId;

    public ProviderResultHandler(IMGSProviderCallback callback, String requestId) {
        // Arity 1 matches the single String argument that invoke takes.
        super(1);
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public Unit invoke(String result) {
        try {
            // A null result throws here, before the callback is reached.
            Intrinsics.checkNotNullParameter(result, "it");
            this.callback.onResult(this.requestId, result);
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            // Exceptions from onResult, including checked remote ones, propagate unchanged to
            // whoever invoked this function.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception (such as RemoteException) without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
