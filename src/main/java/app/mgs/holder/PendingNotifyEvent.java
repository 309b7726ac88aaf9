/*
 * Holds one event until a service connection arrives. When invoked, it sends the event through the
 * current shared binder, or does nothing if that binder is null.
 */
package app.mgs.holder;

import com.meta.mgsipclib.IMGSNotifyEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PendingNotifyEvent extends Lambda<Unit> implements Function0<Unit> {
    public final String eventName;
    public final String gameId;
    public final String jsonData;

    public PendingNotifyEvent(String eventName, String gameId, String jsonData) {
        // Arity 0 matches the no-argument invoke.
        super(0);
        this.eventName = eventName;
        this.gameId = gameId;
        this.jsonData = jsonData;
    }

    @Override
    public Unit invoke() {
        try {
            // The shared field is read at invoke time, so the send uses the binder the connection
            // has just stored.
            IMGSNotifyEvent iMGSNotifyEvent = NotifyEventClient.notifyEventBinder;
            if (iMGSNotifyEvent != null) {
                iMGSNotifyEvent.notifyEvent(this.eventName, this.gameId, this.jsonData);
            }
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            // A RemoteException from the send is rethrown unchecked. Inside
            // CallbackServiceConnection.onServiceConnected, the RemoteException catch there
            // catches and prints it.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception (such as RemoteException) without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
