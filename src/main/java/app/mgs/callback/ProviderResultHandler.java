package app.mgs.callback;

import com.meta.mgsipclib.IMGSProviderCallback;

import y.o;
import y.v.c.l;
import y.v.d.j;
import y.v.d.k;

/**
 * Forwards a result string to the remote callback, tagged with the request id captured at
 * construction.
 */
public final class ProviderResultHandler extends k implements l<String, o> {
    public final IMGSProviderCallback $callback;
    public final String $requestId;

    public ProviderResultHandler(IMGSProviderCallback iMGSProviderCallback, String str) {
        super(1);
        this.$callback = iMGSProviderCallback;
        this.$requestId = str;
    }

    @Override
    public o invoke(String str) {
        try {
            String result = str;
            j.e(result, "it");
            // A RemoteException from the callback propagates to the caller unwrapped through
            // sneakyThrow.
            this.$callback.onResult(this.$requestId, result);
            return o.a;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception (such as RemoteException) without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
