/*
 * Defines an addition call on the base stub and proxy: the proxy writes two ints and transacts
 * ADD, and the stub reads them in that order and replies with a no-exception header followed by
 * the sum.
 */
package ipc.base;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Example interface on the two bases: a service that adds two ints. */
final class Adder {
    static final String DESCRIPTOR = "ipc.base.Adder";
    static final int ADD = IBinder.FIRST_CALL_TRANSACTION;

    static final class Stub extends BaseStub {
        Stub() {
            super(DESCRIPTOR);
        }

        @Override
        protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
            // Other codes return false, leaving them unhandled.
            if (code != ADD) {
                return false;
            }
            // Int addition wraps on overflow.
            int sum = data.readInt() + data.readInt();
            reply.writeNoException();
            reply.writeInt(sum);
            return true;
        }
    }

    static final class Proxy extends BaseProxy {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }

        int add(int a, int b) throws RemoteException {
            Parcel request = newRequestParcel();
            request.writeInt(a);
            request.writeInt(b);
            Parcel reply = transact(ADD, request);
            try {
                return reply.readInt();
            } finally {
                // The caller recycles the reply after reading.
                reply.recycle();
            }
        }
    }
}
