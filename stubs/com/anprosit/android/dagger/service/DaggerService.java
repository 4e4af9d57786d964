/*
 * Stand-in for the Dagger 1 helper library (com.anprosit.android.dagger), which no reachable
 * registry serves: a Service that injects itself from the application's graph plus its own
 * modules.
 */
package com.anprosit.android.dagger.service;

import android.app.Service;

import com.anprosit.android.dagger.DaggerApplication;

import java.util.List;

public abstract class DaggerService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerApplication.from(this).plus(getModules()).inject(this);
    }

    protected abstract List<Object> getModules();
}
