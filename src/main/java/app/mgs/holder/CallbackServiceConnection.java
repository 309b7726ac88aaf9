package app.mgs.holder;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import app.mgs.util.ProcessUtils;
import com.meta.mgsipclib.IMGSNotifyEvent;

import y.o;
import y.v.c.a;
import y.v.d.j;

/**
 * Service connection that stores the notify binder in NotifyEventClient, links the shared death
 * recipient, then runs the callback given at construction.
 */
public final class CallbackServiceConnection implements ServiceConnection {
    public final a<o> callback;

    public CallbackServiceConnection(a<o> onConnect) {
        this.callback = onConnect;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        j.e(className, "className");
        j.e(service, "service");
        f0.a.a.a("KenPoNotifyEvent").a(j.k("mConnection currentProcess : ", ProcessUtils.getProcessName()));
        IMGSNotifyEvent iMGSNotifyEvent = IMGSNotifyEvent.Stub.asInterface(service);
        NotifyEventClient.notifyEventBinder = iMGSNotifyEvent;
        if (iMGSNotifyEvent != null) {
            try {
                f0.a.a.a("KenPoNotifyEvent").a(j.k("mConnection linkToDeath currentProcess : ", ProcessUtils.getProcessName()));
                iMGSNotifyEvent.asBinder().linkToDeath(NotifyEventClient.deathRecipient, 0);
                // Runs only after linkToDeath succeeds; if linkToDeath throws RemoteException, the
                // callback is skipped.
                this.callback.invoke();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        // Clears the shared binder so the next notifyEvent binds again rather than using a stale
        // proxy.
        NotifyEventClient.notifyEventBinder = null;
        f0.a.a.a("KenPoNotifyEvent").a(j.k("onServiceDisconnected. tname: ", Thread.currentThread().getName()));
    }
}
