/*
 * Stand-in for Google Play Services (common and location), which no reachable registry serves
 * and which is a device service, not rebuilt here: the outcome of connecting
 * to it.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private final int mStatusCode;

    public ConnectionResult(int statusCode) {
        mStatusCode = statusCode;
    }

    public boolean isSuccess() {
        return mStatusCode == SUCCESS;
    }
}
