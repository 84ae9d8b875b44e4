/*
 * Runs the Adder stub and proxy in one process under Robolectric, handing the stub itself to the
 * proxy as its binder, to check the token check, exception propagation, local interface lookup,
 * and system and unknown codes.
 */
package ipc.base;

import static org.junit.Assert.*;

import android.os.IBinder;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseTest {
    private final Adder.Stub stub = new Adder.Stub();
    private final Adder.Proxy proxy = new Adder.Proxy(stub);
    private final Parcel reply = Parcel.obtain();

    @Test
    public void stubServesCallWithToken() throws Exception {
        // The request parcel carries the interface token that the stub checks.
        Parcel request = proxy.newRequestParcel();
        request.writeInt(2);
        request.writeInt(3);
        assertTrue(stub.transact(Adder.ADD, request, reply, 0));
        reply.readException();
        assertEquals(5, reply.readInt());
    }

    @Test
    public void proxyCallsStubAndRethrowsItsException() throws Exception {
        assertEquals(5, proxy.add(2, 3));
        // A mismatched descriptor sends the wrong token, and the stub's rejection is rethrown to
        // the caller as SecurityException.
        BaseProxy wrongToken = new BaseProxy(stub, "other");
        assertThrows(SecurityException.class,
                () -> wrongToken.transact(Adder.ADD, wrongToken.newRequestParcel()));
    }

    @Test
    public void localInterfaceIsStubOnlyForItsDescriptor() {
        assertSame(stub, stub.queryLocalInterface(Adder.DESCRIPTOR));
        assertNull(stub.queryLocalInterface("other"));
    }

    @Test
    public void systemCodeSkipsTokenAndUnknownCodeIsUnhandled() throws Exception {
        // The system code is answered with the descriptor even though the request has no token.
        assertTrue(stub.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        assertEquals(Adder.DESCRIPTOR, reply.readString());
        assertFalse(stub.transact(Adder.ADD + 1, proxy.newRequestParcel(), reply, 0));
    }
}
