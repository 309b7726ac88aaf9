/*
 * Sends game events to a notify-event service in another process through the binder held in
 * notifyEventBinder. notifyEvent sends directly when that binder is set. Otherwise it installs a
 * CallbackServiceConnection carrying a PendingNotifyEvent and binds the service, and the event is
 * sent once the connection arrives. deathRecipient clears the binder when the remote side dies and
 * rebinds through plainConnection, which restores the binder without replaying any event. The
 * static fields here are shared with CallbackServiceConnection and PendingNotifyEvent.
 */
package app.mgs.holder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.mgs.command.MgsInteractor;
import app.mgs.util.ProcessUtils;
import com.meta.biz.mgs.ipc.service.MGSNotifyEventService;
import com.meta.mgsipclib.IMGSNotifyEvent;

import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NotifyEventClient {
    public static final NotifyEventClient INSTANCE = new NotifyEventClient();
    /**
     * Null while unbound. It is set by whichever connection connects, and cleared on disconnect or
     * binder death.
     */
    public static IMGSNotifyEvent notifyEventBinder;
    /**
     * notifyEvent replaces this connection whenever it has to bind; a rebind after binder death
     * uses the plain connection assigned here.
     */
    public static ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Intrinsics.checkNotNullParameter(className, "className");
            Intrinsics.checkNotNullParameter(service, "service");
            timber.log.Timber.tag("KenPoNotifyEvent").d(Intrinsics.stringPlus("mConnection currentProcess : ", ProcessUtils.getProcessName()));
            IMGSNotifyEvent iMGSNotifyEvent = IMGSNotifyEvent.Stub.asInterface(service);
            NotifyEventClient.notifyEventBinder = iMGSNotifyEvent;
            if (iMGSNotifyEvent != null) {
                try {
                    timber.log.Timber.tag("KenPoNotifyEvent").d(Intrinsics.stringPlus("mConnection linkToDeath currentProcess : ", ProcessUtils.getProcessName()));
                    iMGSNotifyEvent.asBinder().linkToDeath(NotifyEventClient.deathRecipient, 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            NotifyEventClient.notifyEventBinder = null;
            timber.log.Timber.tag("KenPoNotifyEvent").d(Intrinsics.stringPlus("onServiceDisconnected. tname: ", Thread.currentThread().getName()));
        }
    };
    /**
     * Captures the initial anonymous connection during static initialization, before notifyEvent
     * replaces serviceConnection. It must be declared after serviceConnection, or it would read
     * null.
     */
    private static final ServiceConnection plainConnection = serviceConnection;
    /**
     * One shared recipient, linked by every connection that connects.
     */
    public static final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            timber.log.Timber.tag("KenPoNotifyEvent").d(Intrinsics.stringPlus("binder died. tname: ", Thread.currentThread().getName()));
            // Unlinks this recipient from the dead binder before dropping the reference.
            IInterface iInterface = NotifyEventClient.notifyEventBinder;
            if (iInterface != null) {
                IBinder asBinder = iInterface.asBinder();
                if (asBinder != null) {
                    asBinder.unlinkToDeath(this, 0);
                }
            }
            NotifyEventClient.notifyEventBinder = null;
            // Rebind to the notify service after the remote binder died.
            MgsInteractor mgsInteractor = MgsInteractor.INSTANCE;
            Context context = MgsInteractor.application;
            timber.log.Timber.tag("KenPoNotifyEvent").d("before startImService");
            try {
                Intent intent = new Intent(context, MGSNotifyEventService.class);
                Bundle bundle = new Bundle();
                // The rebind intent carries a serviceOrder extra of 0, which the bind in
                // notifyEvent does not set.
                bundle.putInt("serviceOrder", 0);
                intent.putExtras(bundle);
                if (context != null) {
                    // BIND_AUTO_CREATE creates the service if it is not running. With a null context
                    // no rebind happens.
                    context.bindService(intent, NotifyEventClient.plainConnection, Context.BIND_AUTO_CREATE);
                }
            } catch (Exception ex) {
                // The stack trace is printed to a string and only its first line is logged.
                // lines() of a non-empty string has at least one element, so first() has something
                // to return.
                StringWriter writer = new StringWriter();
                ex.printStackTrace(new PrintWriter(writer, true));
                String stackTrace = writer.toString();
                Intrinsics.checkNotNullExpressionValue(stackTrace, "sw.toString()");
                timber.log.Timber.tag("KenPoNotifyEvent").e(Intrinsics.stringPlus("startImService Error: ", CollectionsKt.first(StringsKt.lines(stackTrace))));
            }
        }
    };

    /**
     * The binder's notifyEvent takes eventName before gameId, the reverse of this method's
     * parameter order.
     */
    public final void notifyEvent(String gameId, String eventName, String event) {
        try {
            timber.log.Timber.tag("KenPoNotifyEvent").d("notifyEvent --- packageName: " + gameId + ", eventName: " + eventName + ", jsonData: " + event);
            IMGSNotifyEvent iMGSNotifyEvent = notifyEventBinder;
            if (iMGSNotifyEvent != null) {
                iMGSNotifyEvent.notifyEvent(eventName, gameId, event);
                return;
            }
            // Each call made while unbound creates its own connection and its own bind. Each
            // connection sends only its own event once connected.
            serviceConnection = new CallbackServiceConnection(new PendingNotifyEvent(eventName, gameId, event));
            MgsInteractor mgsInteractor = MgsInteractor.INSTANCE;
            Context application = MgsInteractor.application;
            timber.log.Timber.Tree logger = timber.log.Timber.tag("KenPoNotifyEvent");
            // Reads the current process name from /proc/self/cmdline.
            String processName = null;
            FileInputStream stream = null;
            try {
                // Reads the process name byte by byte, up to the first NUL or end of file. For
                // contents "app:proc\0more" the result is "app:proc".
                stream = new FileInputStream("/proc/self/cmdline");
                byte[] buffer = new byte[256];
                int length = 0;
                while (true) {
                    int read = stream.read();
                    // read() returns 0 at the NUL separator and -1 at end of file. The 256 cap
                    // keeps writes inside the buffer, so longer names are cut to 256 bytes.
                    if (read <= 0 || length >= 256) {
                        break;
                    }
                    buffer[length] = (byte) read;
                    length++;
                }
                // When nothing was read, processName stays null and is logged as "null".
                if (length > 0) {
                    Charset charset = StandardCharsets.UTF_8;
                    Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                    processName = new String(buffer, 0, length, charset);
                }
            } catch (Throwable t) {
                // Read failures are only logged; the bind below still runs.
                timber.log.Timber.e(t);
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable closeError) {
                        // Errors from close are wrapped in a failure value and discarded.
                        kotlin.ResultKt.createFailure(closeError);
                    }
                }
            }
            // The process name is used only in this log line.
            logger.d(Intrinsics.stringPlus("before bindService  currentProcess ", processName));
            try {
                Intent intent = new Intent(application, MGSNotifyEventService.class);
                if (application != null) {
                    // With a null application no bind happens and the event is not sent.
                    application.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                }
            } catch (Exception ex) {
                // Bind failures are logged by the first line of the exception text; the event is
                // not sent.
                timber.log.Timber.tag("KenPoNotifyEvent").e(Intrinsics.stringPlus("bindService Error: ", CollectionsKt.first(StringsKt.lines(ex.toString()))));
            }
        } catch (Throwable undeclared) {
            // A RemoteException from the direct binder send reaches the caller unchecked.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception (such as RemoteException) without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
