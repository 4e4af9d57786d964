/*
 * Stand-in for the Dagger 1 helper library (com.anprosit.android.dagger), which no reachable
 * registry serves: a PreferenceActivity that injects itself from the application's graph plus
 * its own modules.
 */
package com.anprosit.android.dagger.ui;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.anprosit.android.dagger.DaggerApplication;

import java.util.List;

public abstract class DaggerPreferenceActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerApplication.from(this).plus(getModules()).inject(this);
    }

    protected abstract List<Object> getModules();
}
