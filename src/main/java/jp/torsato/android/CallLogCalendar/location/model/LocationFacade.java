/*
 * Wraps the Google Play Services fused location API in three ways: a shared, reference-counted
 * client that streams low-power updates onto the app's event bus while observers are registered, a
 * blocking one-shot read of the last known location, and an asynchronous one-shot read that
 * reports through a Callback. Before any client is built, checkPlayService is consulted, and it
 * reports an unavailable service through the injected Handler. The streaming client is guarded by
 * the instance monitor. One-shot clients live in a concurrent map keyed by a sequence number, so
 * their callbacks can find and release them.
 */
package jp.torsato.android.CallLogCalendar.location.model;

import android.app.Application;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

import jp.torsato.android.CallLogCalendar.commons.bus.provider.LocalBusProvider;
import jp.torsato.android.CallLogCalendar.commons.callback.Callback;

import timber.log.Timber;

/**
 * A facade for getting current location from the Google Play Services location API
 */
@Singleton
public class LocationFacade {

    /** time in milliseconds */
    private static final int DEFAULT_UPDATE_INTERVAL = 60000;

    /**
     * Wrapper class for null Location
     */
    public static class UpdatedLocationEvent {
        /**
         * Holds the Location handed to the listener; the constructor is private, so only this
         * facade creates these events for posting on the bus.
         */
        private final Location mLocation;

        private UpdatedLocationEvent(Location location) {
            mLocation = location;
        }

        public Location getLocation() {
            return mLocation;
        }
    }

    private final Application mApplication;
    private final LocalBusProvider mLocalBusProvider;
    private final Handler mHandler;

    /**
     * Number of registered observers, changed only inside synchronized(this); the shared client is
     * built when it goes from 0 to 1 and torn down when it goes from 1 to 0.
     */
    private int mObserverCount;
    /**
     * Shared streaming client; null before the first observer, after the last one leaves, or when
     * Play Services was unavailable at registration.
     */
    private GoogleApiClient mLocationClientForObserver;
    /**
     * One-shot clients from getCurrentLocation, keyed by sequence number; an entry lives from just
     * before connect until its connect or failure callback removes it.
     */
    private final Map<Integer, GoogleApiClient> mLocationClients
            = new ConcurrentHashMap<Integer, GoogleApiClient>();
    /**
     * Source of those keys; incrementAndGet makes the first key 1 and gives each call its own key.
     */
    private final AtomicInteger mSeq = new AtomicInteger();

    @Inject
    public LocationFacade(Application application, LocalBusProvider localBusProvider, Handler handler) {
        mApplication = application;
        mLocalBusProvider = localBusProvider;
        mHandler = handler;
    }

    /**
     * The streaming client uses this one instance for both requestLocationUpdates and
     * removeLocationUpdates, so removal matches the registration; each fix goes to the bus through
     * postDelayed.
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            mLocalBusProvider.get().postDelayed(new UpdatedLocationEvent(location));
        }
    };

    public void registerObserver(Object observer) {
        // The observer joins the bus before the client is even built, so it is subscribed by the
        // time the first update can be posted.
        mLocalBusProvider.get().register(observer);

        synchronized (this) {
            mObserverCount++;
            if (mObserverCount == 1) {
                // A null callback means an unavailable Play Services is only logged; the count
                // still rises, so the matching unregister keeps it balanced.
                if (checkPlayService(null)) {
                    mLocationClientForObserver = new GoogleApiClient.Builder(mApplication)
                            .addApi(LocationServices.API)
                            .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                                @Override
                                public void onConnected(Bundle bundle) {
                                    Timber.d("connected");
                                    synchronized (LocationFacade.this) {
                                        // Checked under the same lock as unregisterObserver,
                                        // because the last observer may have left between connect
                                        // and this callback, leaving the field null.
                                        if (mLocationClientForObserver == null) {
                                            Timber.d("Current thread's Location client has been removed");
                                        } else {
                                            LocationRequest locationRequest = LocationRequest.create();
                                            // No-power priority lets this client receive fixes
                                            // without asking for its own; the interval is 60000
                                            // ms, one minute.
                                            locationRequest.setPriority(LocationRequest.PRIORITY_NO_POWER);
                                            locationRequest.setInterval(DEFAULT_UPDATE_INTERVAL);
                                            // Updates are delivered on the main looper, so the
                                            // listener and its bus post run on the main thread.
                                            LocationServices.FusedLocationApi.requestLocationUpdates(
                                                    mLocationClientForObserver, locationRequest, mLocationListener, Looper.getMainLooper());
                                        }
                                    }
                                }

                                @Override
                                public void onConnectionSuspended(int i) {
                                    Timber.d("onConnectionSuspended");
                                }
                            })
                            .build();
                    mLocationClientForObserver.connect();
                }
            }
        }
    }

    public void unregisterObserver(Object observer) {
        // Leaving the bus first means this observer receives no further events, whatever happens
        // to the shared client.
        mLocalBusProvider.get().unregister(observer);

        synchronized (this) {
            mObserverCount--;
            // Only the last unregister tears down the shared client, if one was built; updates are
            // removed before disconnecting only once it connected, since removal needs a connection.
            if (mObserverCount == 0) {
                if (checkPlayService(null) && mLocationClientForObserver != null) {
                    if (mLocationClientForObserver.isConnected()) {
                        LocationServices.FusedLocationApi.removeLocationUpdates(
                                mLocationClientForObserver, mLocationListener);
                    }
                    mLocationClientForObserver.disconnect();
                    mLocationClientForObserver = null;
                }
            }
        }
    }

    /**
     * Synchronously get the last known location
     * @return if null, it means the the current location cannot be get
     */
    public Location blockingGetCurrentLocation() {
        // Builds a fresh client for each call and waits in blockingConnect, which the Play
        // Services API forbids on the main thread.
        if (checkPlayService(null)) {
            GoogleApiClient googleApiClient = new GoogleApiClient.Builder(mApplication)
                    .addApi(LocationServices.API)
                    .build();
            ConnectionResult connectionResult = googleApiClient.blockingConnect();
            try {
                if (connectionResult.isSuccess()) {
                    return LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                } else {
                    return null;
                }
            } finally {
                // The finally disconnects on both the success and failure branches, so no client
                // outlives the call.
                googleApiClient.disconnect();
            }
        } else {
            return null;
        }
    }

    /**
     * Get current location
     * @param callback result as Location. If the current location cannot be get, error is called
     */
    public void getCurrentLocation(@NonNull final Callback<Location> callback) {
        if (checkPlayService(callback)) {

            // Each call gets its own key, so overlapping requests keep separate clients and
            // callbacks.
            final int seq = mSeq.incrementAndGet();
            // The client is stored before connect is called, so the connection callback can look
            // it up by seq.
            mLocationClients.put(seq,
                    new GoogleApiClient.Builder(mApplication)
                            .addApi(LocationServices.API)
                            .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                                @Override
                                public void onConnected(Bundle bundle) {
                                    Timber.d("connected");
                                    // A missing entry is only logged, and the callback is not
                                    // reported to again.
                                    GoogleApiClient googleApiClient = mLocationClients.get(seq);
                                    if (googleApiClient == null) {
                                        Timber.d("Current thread's Location client has been removed");
                                        return;
                                    }
                                    // getLastLocation returns the cached fix, which can be null
                                    // when none is known; that case goes to callback.error with an
                                    // IOException.
                                    Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                                    if (location != null) {
                                        callback.done(location);
                                    } else {
                                        Timber.w("Cannot get the location");
                                        // callback
                                        callback.error(new IOException());
                                    }

                                    // close connection, with or without a fix
                                    googleApiClient.disconnect();
                                    mLocationClients.remove(seq);
                                }

                                // A suspension is only logged and leaves the entry in the map.
                                @Override
                                public void onConnectionSuspended(int i) {
                                    Timber.d("onConnectionSuspended");
                                }
                            })
                            .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                                @Override
                                public void onConnectionFailed(ConnectionResult connectionResult) {
                                    Timber.d("onConnectionFailed");
                                    // A failed connection reports an IOException and drops the map
                                    // entry, so the client is no longer reachable by its key.
                                    callback.error(new IOException());
                                    mLocationClients.remove(seq);
                                }
                            })
                            .build());
            mLocationClients.get(seq).connect();
        }
    }

    /**
     * @return if false the current location cannot be get
     */
    private boolean checkPlayService(final Callback<Location> callback) {
        // Returns true only for ConnectionResult.SUCCESS; any other status is logged and, when a
        // callback is given, reported through it.
        final int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mApplication);
        if (result == ConnectionResult.SUCCESS) {
            return true;
        } else {
            // The report is posted to the Handler, so a callback's error runs later on the
            // Handler's thread, after this method has already returned false.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String errorString = String.format("Google Play Services is not available. Status: %d", result);
                    Timber.e(errorString);
                    if (callback != null) {
                        callback.error(new IOException(errorString));
                    }
                }
            });
            return false;
        }
    }
}
