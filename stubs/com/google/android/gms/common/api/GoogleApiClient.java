/*
 * Stand-in for Google Play Services (common and location), which no reachable registry serves
 * and which is a device service, not rebuilt here: a client whose connection
 * succeeds where Android's LocationManager exists; callbacks come on the main looper.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final Context mContext;
        private final List<ConnectionCallbacks> mCallbacks = new ArrayList<ConnectionCallbacks>();
        private final List<OnConnectionFailedListener> mFailedListeners = new ArrayList<OnConnectionFailedListener>();

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * The api is ignored in this stub, unlike Play Services, where addApi registers the API
         * with the client built from this builder.
         */
        public Builder addApi(Object api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            mCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            mFailedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    private final Builder mBuilder;
    private LocationManager mLocationManager;

    private GoogleApiClient(Builder builder) {
        mBuilder = builder;
    }

    /** The LocationManager of a connected client, or null. */
    public LocationManager getLocationManager() {
        return mLocationManager;
    }

    public boolean isConnected() {
        return mLocationManager != null;
    }

    /**
     * This stub connects on any thread, unlike Play Services, whose blockingConnect throws when
     * called on the main thread; connect below calls it there.
     */
    public ConnectionResult blockingConnect() {
        ConnectionResult result = new ConnectionResult(
                GooglePlayServicesUtil.isGooglePlayServicesAvailable(mBuilder.mContext));
        if (result.isSuccess()) {
            mLocationManager = (LocationManager) mBuilder.mContext.getSystemService(Context.LOCATION_SERVICE);
        }
        return result;
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ConnectionResult result = blockingConnect();
                if (result.isSuccess()) {
                    for (ConnectionCallbacks callbacks : mBuilder.mCallbacks) callbacks.onConnected(null);
                } else {
                    for (OnConnectionFailedListener listener : mBuilder.mFailedListeners) listener.onConnectionFailed(result);
                }
            }
        });
    }

    public void disconnect() {
        mLocationManager = null;
    }
}
