/*
 * Stand-in for the Dagger 1 helper library (com.anprosit.android.dagger), which no reachable
 * registry serves: binds the service whose graph adds this module.
 */
package com.anprosit.android.dagger;

import android.app.Service;

import dagger.Provides;

@dagger.Module(library = true, complete = false)
public class ServiceModule {
    private final Service mService;

    public ServiceModule(Service service) {
        mService = service;
    }

    @Provides
    Service provideService() {
        return mService;
    }
}
