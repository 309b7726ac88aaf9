/* Stand-in for the multiplayer IPC library shared with the games: the game's callback that receives the results of its feature calls (the Binder interface its AIDL defines). */
package com.meta.mgsipclib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMgsIPCCallback extends IInterface {
    void onMgsResult(String apiKey, String featureName, com.meta.mgsipclib.bean.MgsResult result) throws RemoteException;

    abstract class Stub extends Binder implements IMgsIPCCallback {
        private static final String DESCRIPTOR = "com.meta.mgsipclib.IMgsIPCCallback";
        static final int TRANSACTION_onMgsResult = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMgsIPCCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IMgsIPCCallback) {
                return (IMgsIPCCallback) local;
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
                case TRANSACTION_onMgsResult: {
                    data.enforceInterface(DESCRIPTOR);
                    String apiKey = data.readString();
                    String featureName = data.readString();
                    com.meta.mgsipclib.bean.MgsResult result = data.readInt() != 0 ? com.meta.mgsipclib.bean.MgsResult.CREATOR.createFromParcel(data) : null;
                    onMgsResult(apiKey, featureName, result);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IMgsIPCCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onMgsResult(String apiKey, String featureName, com.meta.mgsipclib.bean.MgsResult result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(apiKey);
                    data.writeString(featureName);
                    if (result != null) { data.writeInt(1); result.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_onMgsResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
