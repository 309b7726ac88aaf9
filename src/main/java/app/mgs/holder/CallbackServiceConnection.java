/*
 * Binds to the notify-event service and then runs a supplied action. On connect it stores the
 * binder in NotifyEventClient's shared notifyEventBinder field and links the shared death
 * recipient. It then invokes the callback, which NotifyEventClient uses to send the event it could
 * not send while unbound. On disconnect it clears the shared binder.
 */
package app.mgs.holder;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import app.mgs.util.ProcessUtils;
import com.meta.mgsipclib.IMGSNotifyEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackServiceConnection implements ServiceConnection {
    public final Function0<Unit> callback;

    public CallbackServiceConnection(Function0<Unit> onConnect) {
        this.callback = onConnect;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        Intrinsics.checkNotNullParameter(className, "className");
        Intrinsics.checkNotNullParameter(service, "service");
        timber.log.Timber.tag("KenPoNotifyEvent").d(Intrinsics.stringPlus("mConnection currentProcess : ", ProcessUtils.getProcessName()));
        IMGSNotifyEvent iMGSNotifyEvent = IMGSNotifyEvent.Stub.asInterface(service);
        // Stored before the null check, so a null from asInterface also clears the shared binder.
        NotifyEventClient.notifyEventBinder = iMGSNotifyEvent;
        if (iMGSNotifyEvent != null) {
            try {
                timber.log.Timber.tag("KenPoNotifyEvent").d(Intrinsics.stringPlus("mConnection linkToDeath currentProcess : ", ProcessUtils.getProcessName()));
                iMGSNotifyEvent.asBinder().linkToDeath(NotifyEventClient.deathRecipient, 0);
                // The callback runs only after linkToDeath succeeds. A RemoteException thrown by
                // the callback's own send is caught below as well.
                this.callback.invoke();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing the binder makes the next NotifyEventClient.notifyEvent bind again instead of
        // sending directly.
        NotifyEventClient.notifyEventBinder = null;
        timber.log.Timber.tag("KenPoNotifyEvent").d(Intrinsics.stringPlus("onServiceDisconnected. tname: ", Thread.currentThread().getName()));
    }
}
