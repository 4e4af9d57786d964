/*
 * An activity whose whole content is a PreferenceEventNameFragment, placed in
 * android.R.id.content.
 */
package jp.torsato.android.CallLogCalendar.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import jp.torsato.android.CallLogCalendar.fragment.PreferenceEventNameFragment;

/**
 * Hosts the event-name format settings.
 */
public class PreferenceEventName extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new PreferenceEventNameFragment())
                    .commit();
        }
    }
}
