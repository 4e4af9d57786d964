/*
 * Runs LogCallsService end to end over in-memory TableProvider tables installed under the call
 * log, calendar and contacts authorities. Each test adds calls and sets preferences, then calls
 * handle(), which runs onHandleIntent and waits for the toast the save chain shows. The test then
 * reads the events table back as start offsets from mNow, each with its location, so a single
 * string list shows which calls were saved.
 */
package jp.torsato.android.CallLogCalendar.service;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.provider.CallLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.torsato.android.CallLogCalendar.testing.Loopers;
import jp.torsato.android.CallLogCalendar.testing.TableProvider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogCallsServiceTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Truncated to whole seconds, just as events keep their times (12345 ms becomes 12000), so
     * offsets such as -200000 match dtstart exactly.
     */
    private final long mNow = System.currentTimeMillis() / 1000 * 1000;
    private TableProvider mCallLog;
    private TableProvider mCalendar;
    private LogCallsService mService;

    @Before
    public void setUp() {
        // The providers are installed before the service is built, so its queries find these
        // tables.
        mCallLog = TableProvider.install("call_log", TableProvider.CALLS);
        mCalendar = TableProvider.install("com.android.calendar", TableProvider.CALENDARS, TableProvider.EVENTS);
        TableProvider.install("com.android.contacts", TableProvider.PHONE_LOOKUP);
        mService = Robolectric.buildService(LogCallsService.class).create().get();
        // Every test starts from saving turned on and calendar id 7, and changes only the settings
        // it needs.
        prefs().putBoolean("enabled", true).putString("calendar", "7").commit();
    }

    private SharedPreferences.Editor prefs() {
        return PreferenceManager.getDefaultSharedPreferences(mApp).edit();
    }

    /**
     * execSQL with bound arguments keeps type and date as integers; every call has the same number
     * and a duration of 30 seconds.
     */
    private void addCall(int type, long date) {
        mCallLog.getDatabase().execSQL("INSERT INTO calls (number, type, duration, date) VALUES ('555-0100', ?, 30, ?)",
                new Object[]{type, date});
    }

    /** Handles one intent and waits (bounded) for the chain's toast. */
    private void handle() throws InterruptedException {
        // The wait ends as soon as the toast count changes; when no toast comes, idleUntil returns
        // after its bounded wait instead of failing.
        int toasts = ShadowToast.shownToastCount();
        mService.onHandleIntent(new Intent());
        Loopers.idleUntil(() -> ShadowToast.shownToastCount() != toasts);
    }

    /** Each event as "start relative to now @ location", oldest first. */
    private List<String> events() {
        List<String> events = new ArrayList<>();
        // Sorting by dtstart gives oldest first: an event at mNow - 200000 with no location reads
        // "-200000 @ null".
        Cursor cursor = mCalendar.getDatabase().query("events", new String[]{"dtstart", "eventLocation"},
                null, null, null, null, "dtstart");
        while (cursor.moveToNext()) events.add((cursor.getLong(0) - mNow) + " @ " + cursor.getString(1));
        return events;
    }

    private int notifications() {
        return shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().size();
    }

    @Test
    public void savesCallsSinceLastSavedDateToastsAndNotifies() throws Exception {
        prefs().putBoolean("show_on_notification_bar", true).commit();
        addCall(CallLog.Calls.INCOMING_TYPE, mNow - 300000);
        addCall(CallLog.Calls.OUTGOING_TYPE, mNow - 200000);
        handle(); // nothing saved before: only the newest call
        addCall(CallLog.Calls.MISSED_TYPE, mNow - 100000);
        handle(); // only the call after the last saved one
        // The call at -300000 is never saved, because the first run takes only the newest call and
        // the second run takes only calls after it.
        assertEquals(Arrays.asList("-200000 @ null", "-100000 @ null"), events());
        assertEquals("Calls added to the calendar", ShadowToast.getTextOfLatestToast());
        // A single notification appears because show_on_notification_bar was set for this test.
        assertEquals(1, notifications());
    }

    @Test
    public void savesNothingOrStaysQuietAsTheSettingsSay() throws Exception {
        addCall(CallLog.Calls.INCOMING_TYPE, mNow - 200000);
        addCall(CallLog.Calls.MISSED_TYPE, mNow - 100000);
        // With saving turned off, and then with no calendar chosen, each of the two runs must add
        // no event.
        prefs().putBoolean("enabled", false).commit();
        handle();
        prefs().putBoolean("enabled", true).remove("calendar").commit();
        handle();
        assertEquals(0, events().size());

        // A last saved date of mNow - 300000 lets both calls through, save_missed drops the missed
        // one, and suppress_notifications wins over show_on_notification_bar.
        prefs().putString("calendar", "7").putBoolean("save_missed", false)
                .putLong("automatic_save_last_saved_call_date", mNow - 300000)
                .putBoolean("suppress_notifications", true).putBoolean("show_on_notification_bar", true).commit();
        handle();
        assertEquals(Arrays.asList("-200000 @ null"), events());
        // No toast means handle() waited out its full bound.
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(0, notifications());
    }

    @Test
    public void recentCallGetsCurrentLocationOldCallDoesNot() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.5);
        here.setLongitude(139.25);
        LocationManager manager = (LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // The last saved date two hours back lets both calls below through.
        prefs().putBoolean("save_location", true)
                .putLong("automatic_save_last_saved_call_date", mNow - 7200000).commit();
        // This call is an hour old and must be saved without a location.
        addCall(CallLog.Calls.INCOMING_TYPE, mNow - 3600000);
        // began twelve minutes ago and lasted five: it ended seven minutes ago
        mCallLog.insert("calls", "number", "555-0100", "type", CallLog.Calls.INCOMING_TYPE,
                "duration", 300, "date", mNow - 720000);
        handle();
        // Only the recent call gets the last known fix, written as "latitude,longitude"; the
        // hour-old call's location stays null.
        assertEquals(Arrays.asList("-3600000 @ null", "-720000 @ 35.5,139.25"), events());
    }
}
