/*
 * Stand-in for Google Play Services (common and location), which no reachable registry serves
 * and which is a device service, not rebuilt here: location is there wherever
 * Android's LocationManager is.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

    /**
     * Unlike Play Services, which checks its own app, this only checks for a LocationManager.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        return context.getSystemService(Context.LOCATION_SERVICE) != null
                ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }
}
