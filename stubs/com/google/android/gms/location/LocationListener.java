/*
 * Stand-in for Google Play Services (common and location), which no reachable registry serves
 * and which is a device service, not rebuilt here: receives location updates.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
