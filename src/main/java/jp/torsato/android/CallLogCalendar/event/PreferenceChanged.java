/*
 * Event naming which preference key changed and the SharedPreferences holding it, so a receiver
 * can read the new value from the event itself.
 */
package jp.torsato.android.CallLogCalendar.event;

import android.content.SharedPreferences;

import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;

public class PreferenceChanged {
    private SharedPreferences sharedPreferences;
    private PreferencesHelper.Keys key;

    public PreferenceChanged(SharedPreferences sharedPreferences, PreferencesHelper.Keys key) {
        this.sharedPreferences = sharedPreferences;
        this.key = key;
    }

    public SharedPreferences getSharedPreferences() {
        return this.sharedPreferences;
    }

    public PreferencesHelper.Keys getKey() {
        return this.key;
    }
}
