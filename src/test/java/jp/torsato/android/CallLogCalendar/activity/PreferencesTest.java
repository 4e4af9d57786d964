/*
 * Drives the Preferences screen the way a user does and checks both the stored values and the
 * summaries shown. setUp installs a fake calendar provider with three calendars at different
 * access levels. Each test may seed shared preferences, then calls start(), which builds the
 * activity and waits for the background calendar load. Rows are tapped through the screen's
 * ListView, dialogs are answered through Robolectric shadows, and tearDown takes the activity
 * through pause, stop and destroy.
 */
package jp.torsato.android.CallLogCalendar.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.view.MenuItem;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import jp.torsato.android.CallLogCalendar.testing.Loopers;
import jp.torsato.android.CallLogCalendar.testing.TableProvider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    /**
     * Set only by start(); stays null in a test that fails before the screen is built.
     */
    private ActivityController<Preferences> mController;
    private Preferences mActivity;

    @Before
    public void setUp() {
        // Calendars are registered under the calendar authority so the screen's background load
        // reads them as if from the system provider.
        TableProvider calendar = TableProvider.install("com.android.calendar", TableProvider.CALENDARS, TableProvider.EVENTS);
        // Owner, read-only and contributor access levels are mixed so that the lists can be
        // checked to offer only the writable calendars, Work and Home.
        addCalendar(calendar, 1, "Work", "work@example.com", CalendarContract.Calendars.CAL_ACCESS_OWNER);
        addCalendar(calendar, 2, "Holidays", "holidays@example.com", CalendarContract.Calendars.CAL_ACCESS_READ);
        addCalendar(calendar, 3, "Home", "home@example.com", CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR);
    }

    @After
    public void tearDown() {
        // The application bus is static: an activity left registered would answer later tests' events.
        if (mController != null) mController.pause().stop().destroy();
    }

    private static void addCalendar(TableProvider provider, long id, String name, String account, int access) {
        provider.insert("calendars", "_id", id, "calendar_displayName", name, "account_name", account,
                "calendar_access_level", access);
    }

    /** Starts the screen and waits for LoadCalendarsThread to fill the calendar lists. */
    private void start() throws InterruptedException {
        mController = Robolectric.buildActivity(Preferences.class).setup();
        mActivity = mController.get();
        // The calendar list has no entries until the loading thread fills it, so a null entry
        // array means the load is not finished yet.
        Loopers.idleUntil(() -> list("calendar").getEntries() != null);
        // Repeats the condition with a message, so a load that never finishes fails here rather
        // than with a null pointer in a later assertion.
        assertTrue("calendars not loaded", list("calendar").getEntries() != null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ListPreference list(String key) {
        return (ListPreference) mActivity.findPreference(key);
    }

    private String summary(String key) {
        // String.valueOf turns a null summary into the text "null", so the assertions compare
        // strings instead of failing on a null reference.
        return String.valueOf(mActivity.findPreference(key).getSummary());
    }

    /** Taps a preference's row in the screen's list, as the user does. */
    private void click(String key) {
        ListView listView = mActivity.getListView();
        ListAdapter adapter = listView.getAdapter();
        Preference preference = mActivity.findPreference(key);
        // The row for a preference depends on the screen's layout, so every row is scanned and
        // compared by identity with the preference object.
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null view is enough here, because the list dispatches the click to the preference
            // found at that position.
            if (adapter.getItem(i) == preference) listView.performItemClick(null, i, adapter.getItemId(i));
        }
        // Lets the dialog, listener or started activity that the tap causes run before the test
        // inspects the result.
        idle();
    }

    @Test
    public void calendarListsOfferWritableCalendarsAndTheChoiceIsStored() throws Exception {
        // Seeded before start() so the screen reads calendar 3 when it loads; the expected summary
        // is that calendar's name, Home.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("calendar", "3").commit();
        start();

        assertArrayEquals(new CharSequence[]{"Work", "Home"}, list("calendar").getEntries());
        assertArrayEquals(new CharSequence[]{"1", "3"}, list("calendar").getEntryValues());
        // The per-type lists add a trailing "Use the default calendar" entry whose value is the
        // empty string, as the entry values checked on the next assertion show.
        assertArrayEquals(new CharSequence[]{"Work", "Home", "Use the default calendar"},
                list("calendar_outgoing_sms").getEntries());
        assertArrayEquals(new CharSequence[]{"1", "3", ""}, list("calendar_incoming").getEntryValues());
        assertEquals("Home", summary("calendar"));
        // calendar_incoming has no stored value, so its summary falls back to the default-calendar
        // text.
        assertEquals("Default calendar", summary("calendar_incoming"));

        click("calendar_incoming");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView rows = dialog.getListView();
        // Row 1 is Home; its second text line is expected to show the calendar's account name.
        TextView subtitle = rows.getAdapter().getView(1, null, rows).findViewById(android.R.id.text2);
        assertEquals("home@example.com", subtitle.getText().toString());
        // Choosing row 1 stores its entry value, "3", under the incoming key.
        shadowOf(dialog).clickOnItem(1);
        idle();
        assertEquals("3", PreferenceManager.getDefaultSharedPreferences(mActivity).getString("calendar_incoming", null));
        // The helper converts the stored string "3" to the number 3.
        assertEquals(3, mActivity.mPreferencesHelper.getDestinationCalendarForIncomingCalls());
        assertEquals("Home", summary("calendar_incoming"));

        // The key is removed straight from storage, not through the screen, to check that the
        // summary follows changes made elsewhere.
        PreferenceManager.getDefaultSharedPreferences(mActivity).edit().remove("calendar").commit();
        // The change listener runs on the main looper, so the summary is read only after idling.
        idle();
        assertEquals("No calendar selected", summary("calendar"));
    }

    @Test
    public void languageListNamesEachLanguageAndAChangeAsksForRestart() throws Exception {
        start();
        CharSequence[] names = list("app_locale").getEntries();
        // Index 0 is the system-default choice; the language names that follow are checked by
        // position, each written in its own language.
        assertEquals("System default", names[0]);
        assertEquals("English", names[1]);
        assertEquals("繁體中文", names[4]);
        assertEquals("System default", summary("app_locale"));

        // Setting the language through the helper, not the list, checks that the screen reacts to
        // the stored value by updating the summary and asking for a restart.
        mActivity.mPreferencesHelper.setAppLocale("en");
        idle();
        assertEquals("English", summary("app_locale"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Language changed", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void lastSavedCallDateShowsAndResets() throws Exception {
        long date = 1400000000000L;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putLong("automatic_save_last_saved_call_date", date).commit();
        start();
        // The expected text uses the same pattern in the default time zone, so the check holds
        // whatever zone the test runs in.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(date)),
                summary("automatic_save_last_saved_call_date"));

        click("automatic_save_last_saved_call_date");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Last saved call", shadowOf(dialog).getTitle().toString());
        // The positive button resets the stored date to 0, which the summary then shows as no call
        // saved yet.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, mActivity.mPreferencesHelper.getLastSavedCallDate());
        assertEquals("No call saved yet", summary("automatic_save_last_saved_call_date"));
    }

    @Test
    public void eventNameAndNotificationEntriesWorkAndMenuLeaves() throws Exception {
        start();
        // The default format type's summary reads "Name (number)"; type 3 switches it to "Custom
        // format".
        assertEquals("Name (number)", summary("event_name_type"));
        mActivity.mPreferencesHelper.setEventFormatType(3);
        idle();
        assertEquals("Custom format", summary("event_name_type"));
        click("event_name_type");
        // This row opens its own activity instead of a dialog, so the result is read from the
        // queue of started activities.
        Intent next = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(PreferenceEventName.class.getName(), next.getComponent().getClassName());

        // A single tap on each row is expected to leave notifications disabled and the
        // notification-bar option on.
        click("suppress_notifications");
        click("show_on_notification_bar");
        assertFalse(mActivity.mPreferencesHelper.isNotificationsEnabled());
        assertTrue(mActivity.mPreferencesHelper.canNotifyOnNotificationBar());

        // The home button is expected to start Main while leaving this screen running.
        shadowOf(mActivity).clickMenuItem(android.R.id.home);
        next = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        assertFalse(mActivity.isFinishing());

        RoboMenu menu = new RoboMenu(mActivity);
        // The options menu is inflated by hand because the test needs the Done item's id.
        mActivity.onCreateOptionsMenu(menu);
        MenuItem done = menu.getItem(0);
        assertEquals("Done", done.getTitle().toString());
        shadowOf(mActivity).clickMenuItem(done.getItemId());
        // Done is expected to finish the screen, unlike the home button.
        assertTrue(mActivity.isFinishing());
    }
}
