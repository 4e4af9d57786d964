/*
 * Stand-in for Google Play Services (common and location), which no reachable registry serves
 * and which is a device service, not rebuilt here: the fused location API,
 * handed on to Android's LocationManager: the newest last-known location across its providers,
 * and updates from its providers (the passive one alone for PRIORITY_NO_POWER);
 * removing updates needs a connected client.
 */
package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationServices {

    public static final Object API = new Object();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static class FusedLocationProviderApi {
        private final Map<LocationListener, android.location.LocationListener> mListeners
                = new HashMap<LocationListener, android.location.LocationListener>();

        public Location getLastLocation(GoogleApiClient client) {
            LocationManager manager = client.getLocationManager();
            Location newest = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return newest;
        }

        /**
         * No connection check is made here, unlike Play Services, which throws
         * IllegalStateException when the client is not connected.
         */
        public synchronized void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                final LocationListener listener, Looper looper) {
            LocationManager manager = client.getLocationManager();
            android.location.LocationListener androidListener = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            // A listener registered again here keeps its earlier LocationManager registration
            // while the map keeps only the newest, unlike Play Services, which replaces the
            // earlier request.
            mListeners.put(listener, androidListener);
            List<String> providers = manager.getProviders(true);
            for (String provider : providers) {
                if (request.getPriority() != LocationRequest.PRIORITY_NO_POWER
                        || LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    manager.requestLocationUpdates(provider, request.getInterval(), 0, androidListener, looper);
                }
            }
        }

        public synchronized void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            if (!client.isConnected()) {
                throw new IllegalStateException("The client is not connected");
            }
            android.location.LocationListener androidListener = mListeners.remove(listener);
            if (androidListener != null) {
                client.getLocationManager().removeUpdates(androidListener);
            }
        }
    }
}
