/* Stand-in for the multiplayer IPC library shared with the games: the service a game binds to call multiplayer features (the Binder interface its AIDL defines). */
package com.meta.mgsipclib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMgsIPCService extends IInterface {
    void registerCallback(String apiKey, String packageName, String sdkVersion, IMgsIPCCallback callback) throws RemoteException;

    void registerNotifyEvent(String apiKey, IMgsIPCNotifyEvent event) throws RemoteException;

    void unregister(String apiKey, IMgsIPCCallback callback, IMgsIPCNotifyEvent notifyEvent) throws RemoteException;

    boolean isSupportFeature(String featureName) throws RemoteException;

    void invoke(String apiKey, String featureName, int requestCode, String jsonParam) throws RemoteException;

    abstract class Stub extends Binder implements IMgsIPCService {
        private static final String DESCRIPTOR = "com.meta.mgsipclib.IMgsIPCService";
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_registerNotifyEvent = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_unregister = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_isSupportFeature = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_invoke = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMgsIPCService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IMgsIPCService) {
                return (IMgsIPCService) local;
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
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    String apiKey = data.readString();
                    String packageName = data.readString();
                    String sdkVersion = data.readString();
                    IMgsIPCCallback callback = IMgsIPCCallback.Stub.asInterface(data.readStrongBinder());
                    registerCallback(apiKey, packageName, sdkVersion, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerNotifyEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    String apiKey = data.readString();
                    IMgsIPCNotifyEvent event = IMgsIPCNotifyEvent.Stub.asInterface(data.readStrongBinder());
                    registerNotifyEvent(apiKey, event);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregister: {
                    data.enforceInterface(DESCRIPTOR);
                    String apiKey = data.readString();
                    IMgsIPCCallback callback = IMgsIPCCallback.Stub.asInterface(data.readStrongBinder());
                    IMgsIPCNotifyEvent notifyEvent = IMgsIPCNotifyEvent.Stub.asInterface(data.readStrongBinder());
                    unregister(apiKey, callback, notifyEvent);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isSupportFeature: {
                    data.enforceInterface(DESCRIPTOR);
                    String featureName = data.readString();
                    boolean result = isSupportFeature(featureName);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_invoke: {
                    data.enforceInterface(DESCRIPTOR);
                    String apiKey = data.readString();
                    String featureName = data.readString();
                    int requestCode = data.readInt();
                    String jsonParam = data.readString();
                    invoke(apiKey, featureName, requestCode, jsonParam);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IMgsIPCService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerCallback(String apiKey, String packageName, String sdkVersion, IMgsIPCCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(apiKey);
                    data.writeString(packageName);
                    data.writeString(sdkVersion);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerNotifyEvent(String apiKey, IMgsIPCNotifyEvent event) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(apiKey);
                    data.writeStrongBinder(event != null ? event.asBinder() : null);
                    remote.transact(TRANSACTION_registerNotifyEvent, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregister(String apiKey, IMgsIPCCallback callback, IMgsIPCNotifyEvent notifyEvent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(apiKey);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    data.writeStrongBinder(notifyEvent != null ? notifyEvent.asBinder() : null);
                    remote.transact(TRANSACTION_unregister, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSupportFeature(String featureName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(featureName);
                    remote.transact(TRANSACTION_isSupportFeature, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void invoke(String apiKey, String featureName, int requestCode, String jsonParam) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(apiKey);
                    data.writeString(featureName);
                    data.writeInt(requestCode);
                    data.writeString(jsonParam);
                    remote.transact(TRANSACTION_invoke, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
