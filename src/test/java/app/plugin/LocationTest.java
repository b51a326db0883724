/*
 * Checks the binder calls that registering a location callback sends to a stub service, by reading
 * the recorded Parcel back field by field in the order it was written. register() creates the
 * client once, with the location_updates_with_callback feature at the given version, and runs one
 * registration. It returns the copied request data after checking its interface token, so the
 * client, its listener cache and the service state carry across calls within a test.
 */
package app.plugin;

import static org.junit.Assert.*;

import android.os.Parcel;
import apiinternal.*;
import com.google.android.gms.location.LocationRequest;
import features.ApiFeature;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    host.LocationService service = new host.LocationService();
    LocationRequest request = new LocationRequest();
    completion.TaskSource task = new completion.TaskSource();
    ListenerKey key = new ListenerKey(this, "callback");
    LocationClient client;

    Parcel register(long version, ListenerRegistration registration) {
        if (client == null) client = new LocationClient(service, new ApiFeature[] {new ApiFeature("location_updates_with_callback", version)});
        new PluginHandler(0, new Dispatcher(registration), request).accept(client, task);
        // enforceInterface reads past the interface token, so the reads below begin at the first
        // argument.
        service.data.enforceInterface(client.getService().descriptor);
        return service.data;
    }

    void read(Parcel p, int... ints) {
        for (int i : ints) assertEquals(i, p.readInt());
    }

    @Test
    public void callbackPathSendsBothTransports() {
        Object previous = null;
        // The first round sends null as the old transport; the second sends the transport cached
        // by the first round.
        for (int i = 0; i < 2; i++) {
            Parcel p = register(1, new ListenerRegistration(key));
            // At feature version 1 the call uses transaction code 88.
            assertEquals(88, service.code);
            read(p, 1, 2);
            assertSame(previous, p.readStrongBinder());
            assertSame(previous = client.listeners.get(key), p.readStrongBinder());
            read(p, 0);
            assertEquals(key.toIdString(), p.readString());
            read(p, 1);
            assertEquals(request, LocationRequest.CREATOR.createFromParcel(p));
            // The last binder carries the same task, which the call completes.
            assertSame(task, ((StatusCallback) p.readStrongBinder()).task);
        }
    }

    @Test
    public void updatePathReusesCachedTransport() {
        ListenerRegistration old = new ListenerRegistration(key), current = new ListenerRegistration(key);
        // At version 0 the update path, code 59, is used, and the second registration reuses the
        // transport cached by the first.
        register(0, old);
        CallbackTransport transport = (CallbackTransport) client.listeners.get(key);
        Parcel p = register(0, current);
        assertEquals(59, service.code);
        // The old registration's key is cleared and the cached transport now points at the current
        // registration.
        assertNull(old.key);
        assertSame(current, transport.callback.target);
        read(p, 1, 1, 1, 1);
        assertEquals(request, LocationRequest.CREATOR.createFromParcel(p));
        p.readArrayList(null);
        p.createBooleanArray();
        // After a list and a boolean array are skipped, a Long.MAX_VALUE field comes before a null
        // binder and then the cached transport.
        assertEquals(Long.MAX_VALUE, p.readLong());
        assertNull(p.readStrongBinder());
        assertSame(transport, p.readStrongBinder());
        read(p, 0);
        assertSame(task, ((UpdateCallback) p.readStrongBinder()).task);
        assertEquals(key.toIdString(), p.readString());
    }
}
