/*
 * Defines one binder call that carries a method name, an app id and an argument Bundle, and
 * returns a Bundle. The Proxy writes the interface token and the three values into a parcel and
 * transacts. Stub.onTransact checks the token, reads the values in that same order and hands them
 * to the subclass's call, then writes the result. Both sides must keep the field order and
 * DESCRIPTOR identical.
 */
package homepage_100;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The host's service: one call taking a method name, the caller's app id and arguments, and
 * answering with a Bundle. Stub is the host's side, Stub.Proxy the plug-in's side over a binder.
 */
public interface RemoteService extends IInterface {
    Bundle call(String method, String appId, Bundle args) throws RemoteException;

    abstract class Stub extends Binder implements RemoteService {
        public static final String DESCRIPTOR = "homepage_100.RemoteService";
        public static final int TRANSACTION_call = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any other code, such as the platform's ping or dump transactions, goes to Binder's
            // default handling.
            if (code != TRANSACTION_call) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the caller's token differs from DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            String method = data.readString();
            String appId = data.readString();
            Bundle args = data.readBundle(getClass().getClassLoader());
            Bundle result = call(method, appId, args);
            // The no-exception header must come before the Bundle because Proxy.call reads it with
            // readException first.
            reply.writeNoException();
            reply.writeBundle(result);
            return true;
        }

        public static class Proxy implements RemoteService {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public Bundle call(String method, String appId, Bundle args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(method);
                    data.writeString(appId);
                    data.writeBundle(args);
                    remote.transact(TRANSACTION_call, data, reply, 0);
                    reply.readException();
                    return reply.readBundle(Proxy.class.getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
