/*
 * Stand-in for Google Play Services (common and location), which no reachable registry serves
 * and which is a device service, not rebuilt here: how often and how eagerly
 * updates are wanted.
 */
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_NO_POWER = 105;

    /**
     * Play Services defaults to balanced priority, one-hour interval.
     */
    private int mPriority = PRIORITY_HIGH_ACCURACY;
    private long mInterval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        mPriority = priority;
        return this;
    }

    public int getPriority() {
        return mPriority;
    }

    public LocationRequest setInterval(long millis) {
        mInterval = millis;
        return this;
    }

    public long getInterval() {
        return mInterval;
    }
}
