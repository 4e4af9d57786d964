/*
 * Stand-in for the Dagger 1 helper library (com.anprosit.android.dagger), which no reachable
 * registry serves: binds the activity whose graph adds this module.
 */
package com.anprosit.android.dagger;

import android.app.Activity;

import dagger.Provides;

@dagger.Module(library = true, complete = false)
public class ActivityModule {
    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    @Provides
    Activity provideActivity() {
        return mActivity;
    }
}
