/* Stand-in for the multiplayer IPC library shared with the games: the game's receiver of the events the platform sends it (the Binder interface its AIDL defines). */
package com.meta.mgsipclib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMgsIPCNotifyEvent extends IInterface {
    void onMgsNotifyEvent(String apiKey, String eventName, String jsonData) throws RemoteException;

    abstract class Stub extends Binder implements IMgsIPCNotifyEvent {
        private static final String DESCRIPTOR = "com.meta.mgsipclib.IMgsIPCNotifyEvent";
        static final int TRANSACTION_onMgsNotifyEvent = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMgsIPCNotifyEvent asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IMgsIPCNotifyEvent) {
                return (IMgsIPCNotifyEvent) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onMgsNotifyEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    String apiKey = data.readString();
                    String eventName = data.readString();
                    String jsonData = data.readString();
                    onMgsNotifyEvent(apiKey, eventName, jsonData);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IMgsIPCNotifyEvent {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onMgsNotifyEvent(String apiKey, String eventName, String jsonData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(apiKey);
                    data.writeString(eventName);
                    data.writeString(jsonData);
                    remote.transact(TRANSACTION_onMgsNotifyEvent, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
