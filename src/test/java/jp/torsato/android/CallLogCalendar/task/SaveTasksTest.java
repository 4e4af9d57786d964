/*
 * Calls the doInBackground methods of SaveCallsTask and SaveSmsTask directly, so each save runs
 * synchronously on the test thread. setUp installs the tables, gives the number 555-0100 the
 * contact name Ted, and points calls at calendar 7 and missed calls at calendar 9. The tests then
 * read the events table newest first and check which calendar each row went to, its title,
 * description and times, and the last-saved dates kept through the shared PreferencesHelper.
 */
package jp.torsato.android.CallLogCalendar.task;

import android.app.Application;
import android.database.Cursor;
import android.provider.CallLog;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.torsato.android.CallLogCalendar.commons.bus.provider.ApplicationBusProvider;
import jp.torsato.android.CallLogCalendar.helper.CalendarHelper;
import jp.torsato.android.CallLogCalendar.helper.CallsHelper;
import jp.torsato.android.CallLogCalendar.helper.EventFormatterHelper;
import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;
import jp.torsato.android.CallLogCalendar.helper.SmsHelper;
import jp.torsato.android.CallLogCalendar.model.Call;
import jp.torsato.android.CallLogCalendar.testing.TableProvider;

import static org.junit.Assert.assertEquals;

/**
 * SaveCallsTask and SaveSmsTask as the app joins them, over stand-ins of Android's providers.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveTasksTest {

    private Application mApp;
    private PreferencesHelper mPreferences;
    private CalendarHelper mCalendarHelper;
    private TableProvider mCallLog;
    private TableProvider mSms;
    private TableProvider mCalendar;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        mCallLog = TableProvider.install("call_log", TableProvider.CALLS);
        mSms = TableProvider.install("sms", TableProvider.SMS);
        mCalendar = TableProvider.install("com.android.calendar", TableProvider.CALENDARS, TableProvider.EVENTS);
        TableProvider contacts = TableProvider.install("com.android.contacts", TableProvider.PHONE_LOOKUP);
        // Only 555-0100 resolves to a contact name; the other numbers appear bare in event titles.
        contacts.insert("phone_lookup", "display_name", "Ted", "number", "555-0100", "type", 2);

        // One PreferencesHelper instance is shared by the calendar helper and the tasks, so the
        // limits and dates the tasks write can be read back through mPreferences.
        mPreferences = new PreferencesHelper(mApp, new ApplicationBusProvider());
        mCalendarHelper = new CalendarHelper(mApp, mPreferences, new EventFormatterHelper(mApp, mPreferences));
        // The expected titles and descriptions below are the ones this format type produces.
        mPreferences.setEventFormatType(2);
        // Writes to the default preferences file (package name plus "_preferences", private mode
        // 0): calendar 7 for calls in general and calendar 9 for missed calls.
        mApp.getSharedPreferences(mApp.getPackageName() + "_preferences", 0).edit()
                .putString("calendar", "7").putString("calendar_missed", "9").commit();
    }

    private void addCall(String number, int type, long date) {
        mCallLog.insert("calls", "number", number, "type", type, "duration", 65, "date", date);
    }

    /**
     * Newest first, so the first row is the latest saved event.
     */
    private Cursor events() {
        return mCalendar.getDatabase().query("events",
                new String[]{"calendar_id", "title", "description", "dtstart", "dtend"},
                null, null, null, null, "dtstart DESC");
    }

    @Test
    public void callsOfTheChosenTypesGoToTheirCalendars() {
        addCall("555-0100", CallLog.Calls.INCOMING_TYPE, 1000500L);
        addCall("555-0199", CallLog.Calls.OUTGOING_TYPE, 2000000L);
        addCall("555-0101", CallLog.Calls.MISSED_TYPE, 3000000L);
        addCall("555-0102", CallLog.Calls.INCOMING_TYPE, 500000L);

        // Saves at most 2 calls of the incoming and missed types. The outgoing call is filtered
        // out, and of the rest the two newest, at 3000000 and 1000500, are kept, which drops the
        // call at 500000.
        new SaveCallsTask(new CallsHelper(mApp), new ApplicationBusProvider(), mPreferences, mCalendarHelper)
                .doInBackground(2, CallLog.Calls.INCOMING_TYPE, CallLog.Calls.MISSED_TYPE);

        Cursor events = events();
        assertEquals(2, events.getCount());
        events.moveToFirst();
        // the missed call goes to its own calendar, the incoming one to the default
        assertEquals(9, events.getLong(0));
        assertEquals("Missed call from 555-0101", events.getString(1));
        events.moveToNext();
        assertEquals(7, events.getLong(0));
        assertEquals("Incoming call from Ted (555-0100)", events.getString(1));
        assertEquals("Incoming call\nNumber: 555-0100\nName: Ted\nDuration: 1 min 5 s\n", events.getString(2));
        // The start of 1000500 keeps whole seconds and becomes 1000000, and the end adds the 65 s
        // duration to give 1065000; those same 65 s read "1 min 5 s" in the description.
        assertEquals(1000000L, events.getLong(3));
        assertEquals(1065000L, events.getLong(4));
        assertEquals(2, mPreferences.getSaveCallsMaximum());
        // The newest saved call becomes the last saved date.
        assertEquals(3000000L, mPreferences.getLastSavedCallDate());

        // Only calls strictly after 1000500 count, those at 2000000 and 3000000, and they come
        // newest first.
        List<Call> since = new CallsHelper(mApp).listSince(1000500L);
        assertEquals(2, since.size());
        assertEquals(3000000L, since.get(0).getDate());
    }

    @Test
    public void smsOfTheChosenTypesAreSavedAndWithoutCalendarNothingIs() {
        mSms.insert("sms", "address", "555-0100", "body", "Hello", "type", 1, "date", 4000000L);
        mSms.insert("sms", "address", "555-0100", "body", "Hello", "type", 2, "date", 5000000L);

        new SaveSmsTask(new SmsHelper(mApp), new ApplicationBusProvider(), mPreferences, mCalendarHelper)
                .doInBackground(10, SmsHelper.TYPE_INBOX);

        Cursor events = events();
        assertEquals(1, events.getCount());
        events.moveToFirst();
        assertEquals("Received SMS from Ted (555-0100)", events.getString(1));
        assertEquals("Received SMS\nAddress: 555-0100\nName: Ted\nMessage: Hello\n", events.getString(2));
        assertEquals(4000000L, mPreferences.getLastSavedSmsDate());

        // With no calendar chosen, a run over sent messages adds no event and leaves the last
        // saved SMS date at 4000000.
        mApp.getSharedPreferences(mApp.getPackageName() + "_preferences", 0).edit().remove("calendar").commit();
        new SaveSmsTask(new SmsHelper(mApp), new ApplicationBusProvider(), mPreferences, mCalendarHelper)
                .doInBackground(10, SmsHelper.TYPE_SENT);
        assertEquals(1, events().getCount());
        assertEquals(4000000L, mPreferences.getLastSavedSmsDate());
    }
}
