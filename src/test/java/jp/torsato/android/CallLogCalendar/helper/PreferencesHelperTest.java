/*
 * Checks PreferencesHelper over the default shared preferences of the test application: parsing
 * numbers stored as strings, choosing a calendar per call or SMS type, tying the registration id
 * to the app version, and posting known key changes on the application bus. Each test gets a fresh
 * helper but writes the same store, and some tests write the store directly to check how the
 * helper reads values it did not write itself.
 */
package jp.torsato.android.CallLogCalendar.helper;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CallLog;

import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import jp.torsato.android.CallLogCalendar.commons.bus.provider.ApplicationBusProvider;
import jp.torsato.android.CallLogCalendar.event.PreferenceChanged;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreferencesHelperTest {

    private Application mApp;
    private SharedPreferences mStore;
    private PreferencesHelper mPreferences;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        mStore = PreferenceManager.getDefaultSharedPreferences(mApp);
        mPreferences = new PreferencesHelper(mApp, new ApplicationBusProvider());
    }

    @Test
    public void numbersStoredAsStringsAreReadBackOrFallBackToTheDefault() {
        // Numbers are stored as strings; "50" parses, while "many" cannot be parsed and falls back
        // to the SMS default of 30.
        mStore.edit().putString("save_calls_maximum", "50").putString("save_sms_maximum", "many").commit();
        assertEquals(50, mPreferences.getSaveCallsMaximum());
        assertEquals(30, mPreferences.getSaveSmsMaximum());
        // An empty calendar string means no calendar and is read as -1.
        mStore.edit().putString("calendar", "").commit();
        assertEquals(-1, mPreferences.getDestinationDefaultCalendar());
    }

    @Test
    public void eachTypeTakesItsOwnCalendarOrTheDefault() {
        mStore.edit().putString("calendar", "3").putString("calendar_outgoing", "5")
                .putString("calendar_incoming_sms", "6").putString("calendar_missed", "").commit();
        assertEquals(3, mPreferences.determineCallCalendar(CallLog.Calls.INCOMING_TYPE));
        assertEquals(5, mPreferences.determineCallCalendar(CallLog.Calls.OUTGOING_TYPE));
        // The missed-call key holds the empty string, so it falls back to the default calendar 3,
        // the same as an absent key.
        assertEquals(3, mPreferences.determineCallCalendar(CallLog.Calls.MISSED_TYPE));
        // Voicemail is expected to get -1 even though a default calendar is set.
        assertEquals(-1, mPreferences.determineCallCalendar(CallLog.Calls.VOICEMAIL_TYPE));
        assertEquals(6, mPreferences.determineSmsCalendar(SmsHelper.TYPE_INBOX));
        assertEquals(3, mPreferences.determineSmsCalendar(SmsHelper.TYPE_SENT));
    }

    @Test
    public void theRegistrationIdHoldsForTheAppVersionItWasStoredUnder() throws Exception {
        // With nothing stored, the registration id reads as the empty string.
        assertEquals("", mPreferences.getRegistrationId());
        mPreferences.storeRegistrationId("reg-1");
        assertEquals("reg-1", mPreferences.getRegistrationId());

        PackageInfo info = mApp.getPackageManager().getPackageInfo(mApp.getPackageName(), 0);
        // Raising the installed package's versionCode makes the id stored under the old version
        // read as empty.
        info.versionCode++;
        shadowOf(mApp.getPackageManager()).installPackage(info);
        assertEquals("", mPreferences.getRegistrationId());
    }

    @Test
    public void changesOfKnownKeysArePostedOnTheBus() {
        final List<PreferencesHelper.Keys> keys = new ArrayList<>();
        Object subscriber = new Object() {
            @Subscribe
            public void on(PreferenceChanged changed) {
                keys.add(changed.getKey());
            }
        };
        // A fresh provider reaches the same bus the helper posts on, which the assertion relies
        // on.
        new ApplicationBusProvider().get().register(subscriber);
        mPreferences.setEnabledSaveMissedCall(false);
        // A key the helper does not know must not produce an event.
        mStore.edit().putString("not_a_key", "x").apply();
        // apply() and the change listener complete on the main looper, so events arrive only after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        // Unregistering before the assertions keeps a failing test from leaving the subscriber on
        // the bus.
        new ApplicationBusProvider().get().unregister(subscriber);
        assertEquals(1, keys.size());
        assertEquals(PreferencesHelper.Keys.KEY_SAVE_MISSED, keys.get(0));
    }
}
