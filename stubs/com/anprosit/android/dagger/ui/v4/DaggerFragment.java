/*
 * Stand-in for the Dagger 1 helper library (com.anprosit.android.dagger), which no reachable
 * registry serves: a support-v4 Fragment that injects itself from the application's graph.
 */
package com.anprosit.android.dagger.ui.v4;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.anprosit.android.dagger.DaggerApplication;

public abstract class DaggerFragment extends Fragment {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DaggerApplication.from(activity).inject(this);
    }
}
