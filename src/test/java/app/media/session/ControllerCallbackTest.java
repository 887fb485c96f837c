/*
 * Drives ControllerCallback's binder stub with hand-built parcels, as a remote media session
 * would. Every dispatchMessage call is recorded, so the tests can check which message number and
 * payload each transaction becomes. They also check that a parcel with the wrong interface token
 * is refused without any dispatch, and that binder death arrives as a message.
 */
package app.media.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.support.v4.media.session.ParcelableVolumeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class ControllerCallbackTest {

    /**
     * Every parcel must start with this token; the stub checks it before reading any argument.
     */
    private static final String DESCRIPTOR = "android.support.v4.media.session.IMediaControllerCallback";

    private final List<Object[]> received = new ArrayList<>();
    private final ControllerCallback callback = new ControllerCallback() {
        @Override
        public void dispatchMessage(int what, Object obj, Bundle data) {
            received.add(new Object[] {what, obj, data});
        }
    };
    /**
     * Every transaction sent to this stub ends as a dispatchMessage call on the callback above.
     */
    private final ControllerCallback.WeakCallbackStub stub = new ControllerCallback.WeakCallbackStub(callback);

    /** Sends one transaction to the stub; returns its reply. */
    private Parcel transact(int code, String token, Consumer<Parcel> arguments) throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(token);
        arguments.accept(data);
        Parcel reply = Parcel.obtain();
        // Codes count up from FIRST_CALL_TRANSACTION, so code 7 means FIRST_CALL_TRANSACTION + 7.
        stub.transact(IBinder.FIRST_CALL_TRANSACTION + code, data, reply, 0);
        // Only the request parcel is recycled; the reply goes back for the caller to read.
        data.recycle();
        return reply;
    }

    @Test
    public void transactionsReachDispatchMessage() throws Exception {
        transact(7, DESCRIPTOR, data -> {
            // The leading 1 marks a non-null parcelable before its fields, as AIDL writes it; a 0
            // would mean null.
            data.writeInt(1);
            new ParcelableVolumeInfo(1, 3, 2, 15, 7).writeToParcel(data, 0);
        });
        Bundle extras = new Bundle();
        extras.putString("key", "value");
        transact(0, DESCRIPTOR, data -> {
            data.writeString("event");
            data.writeInt(1);
            extras.writeToParcel(data, 0);
        });
        transact(8, DESCRIPTOR, data -> data.writeInt(2));

        // Traced: code 7 with a volume becomes message 4 carrying a VolumeInfo, code 0 with a name
        // and extras becomes message 1, and code 8 with an int becomes message 9.
        assertEquals(4, received.get(0)[0]);
        VolumeInfo volume = (VolumeInfo) received.get(0)[1];
        assertEquals(1, volume.volumeType);
        assertEquals(3, volume.audioStream);
        assertEquals(2, volume.controlType);
        assertEquals(15, volume.maxVolume);
        assertEquals(7, volume.currentVolume);
        assertEquals(1, received.get(1)[0]);
        assertEquals("event", received.get(1)[1]);
        assertEquals("value", ((Bundle) received.get(1)[2]).getString("key"));
        assertEquals(9, received.get(2)[0]);
        assertEquals(2, received.get(2)[1]);
    }

    @Test
    public void aWrongInterfaceTokenIsRefusedAndBinderDeathArrivesAsEight() throws Exception {
        Parcel reply = transact(8, "wrong.Interface", data -> data.writeInt(2));
        // The stub writes the SecurityException into the reply instead of throwing, so it surfaces
        // only when the reply is read.
        assertThrows(SecurityException.class, reply::readException);
        assertTrue(received.isEmpty());
        // binderDied is called directly, not through a transaction, and dispatches message 8.
        callback.binderDied();
        assertEquals(8, received.get(0)[0]);
    }
}
