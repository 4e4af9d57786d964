/*
 * Stand-in for the Dagger 1 helper library (com.anprosit.android.dagger), which no reachable
 * registry serves: a BroadcastReceiver that injects itself from the application's graph, then
 * hands the intent to onHandleIntent.
 */
package com.anprosit.android.dagger.receiver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.BroadcastReceiver;

import com.anprosit.android.dagger.DaggerApplication;

public abstract class DaggerBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DaggerApplication application = DaggerApplication.from(context);
        application.inject(this);
        onHandleIntent(application, intent);
    }

    public abstract void onHandleIntent(Application app, Intent intent);
}
