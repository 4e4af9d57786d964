/*
 * Tests LocationFacade against Robolectric's shadow location manager, covering one-shot lookups
 * (blocking and by callback) and updates sent over the bus to registered observers. Each test sets
 * provider state or simulates a fix on the shadow, then drains the main looper so the work the
 * facade posted to its Handler runs before the assertions. One test reads the private
 * mLocationClients map by reflection to check that a lookup ending in an error leaves no client
 * behind.
 */
package jp.torsato.android.CallLogCalendar.location.model;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.torsato.android.CallLogCalendar.commons.bus.provider.LocalBusProvider;
import jp.torsato.android.CallLogCalendar.commons.callback.Callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationFacadeTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final ShadowLocationManager mManager =
            shadowOf((LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE));
    /**
     * The facade posts its work to a Handler on the main looper, so the tests call idle() on that
     * looper before they look for results.
     */
    private final LocationFacade mFacade =
            new LocationFacade(mApp, new LocalBusProvider(), new Handler(Looper.getMainLooper()));

    /**
     * Sets only the latitude, since the tests compare latitudes alone, with a delta of 0 because
     * the value passes through unchanged.
     */
    private static Location at(double latitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        return location;
    }

    /** An observer that adds every location it receives to updates. */
    private static Object observerInto(final List<Location> updates) {
        // Otto finds the @Subscribe method on this anonymous object by reflection, so the event
        // parameter type must stay LocationFacade.UpdatedLocationEvent.
        return new Object() {
            @Subscribe
            public void onUpdate(LocationFacade.UpdatedLocationEvent event) {
                updates.add(event.getLocation());
            }
        };
    }

    @Test
    public void currentLocationBlockingAndByCallback() {
        mManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // No fix is simulated here, so the blocking call must answer with this last known
        // location.
        mManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, at(35.5));
        assertEquals(35.5, mFacade.blockingGetCurrentLocation().getLatitude(), 0);

        final List<Location> got = new ArrayList<>();
        mFacade.getCurrentLocation(new Callback<Location>() {
            @Override
            public void done(Location result) {
                got.add(result);
            }

            @Override
            public void error(Exception e) {
            }
        });
        // The callback runs only once the main looper has run the posted work; without idle() the
        // list stays empty and get(0) throws.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(35.5, got.get(0).getLatitude(), 0);
    }

    @Test
    public void currentLocationWithoutAFixReportsAnErrorAndLetsItsClientGo() throws Exception {
        // The provider is enabled but has no last known location, so the lookup has no fix to give
        // and must call error().
        mManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        final List<Exception> errors = new ArrayList<>();
        mFacade.getCurrentLocation(new Callback<Location>() {
            @Override
            public void done(Location result) {
            }

            @Override
            public void error(Exception e) {
                errors.add(e);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, errors.size());
        // Renaming mLocationClients makes getDeclaredField throw NoSuchFieldException and fails
        // this test.
        Field clients = LocationFacade.class.getDeclaredField("mLocationClients");
        clients.setAccessible(true);
        assertTrue(((Map<?, ?>) clients.get(mFacade)).isEmpty());
    }

    @Test
    public void observerGetsUpdatesUntilUnregistered() {
        final List<Location> updates = new ArrayList<>();
        Object observer = observerInto(updates);
        mFacade.registerObserver(observer);
        // Runs the work that registerObserver posted before any fix is simulated, so the observer
        // is in place to receive it.
        shadowOf(Looper.getMainLooper()).idle();
        mManager.simulateLocation(at(35.5));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, updates.size());
        assertEquals(35.5, updates.get(0).getLatitude(), 0);

        mFacade.unregisterObserver(observer);
        // Once the observer is unregistered, the fix at 36.0 must not reach it, so the list keeps
        // its single entry.
        mManager.simulateLocation(at(36.0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, updates.size());
    }

    @Test
    public void observerCanLeaveBeforeTheClientConnects() {
        final List<Location> updates = new ArrayList<>();
        Object observer = observerInto(updates);
        mFacade.registerObserver(observer);
        // Unregisters before the looper runs the connection that registerObserver posted, and a
        // later fix must still reach no one.
        mFacade.unregisterObserver(observer);
        shadowOf(Looper.getMainLooper()).idle();
        mManager.simulateLocation(at(35.5));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(updates.isEmpty());
    }
}
