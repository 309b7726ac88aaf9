package app.mgs.holder;

import com.meta.mgsipclib.IMGSNotifyEvent;

import y.o;
import y.v.c.a;
import y.v.d.k;

/**
 * Deferred notify call run after a connection succeeds. It reads the shared binder at run time and
 * does nothing if the binder has been cleared.
 */
public final class PendingNotifyEvent extends k implements a<o> {
    public final String $eventName;
    public final String $gameId;
    public final String $jsonData;

    public PendingNotifyEvent(String eventName, String str, String str2) {
        super(0);
        this.$eventName = eventName;
        this.$gameId = str;
        this.$jsonData = str2;
    }

    @Override
    public o invoke() {
        try {
            IMGSNotifyEvent iMGSNotifyEvent = NotifyEventClient.notifyEventBinder;
            if (iMGSNotifyEvent != null) {
                // Uses the binder's argument order: eventName, then gameId.
                iMGSNotifyEvent.notifyEvent(this.$eventName, this.$gameId, this.$jsonData);
            }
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
