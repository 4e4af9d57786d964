/*
 * getWritableCalendars queries the calendar provider and maps each matching row to a Calendar
 * model. saveCall and saveSms ask PreferencesHelper which calendar belongs to the item's type.
 * They build an Event that formats itself through EventFormatterHelper, insert it, and move the
 * stored last-saved date forward. Those date marks are state shared through preferences, read and
 * possibly written on every save that has a calendar.
 */
package jp.torsato.android.CallLogCalendar.helper;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.TimeZone;

import jp.torsato.android.CallLogCalendar.model.Calendar;
import jp.torsato.android.CallLogCalendar.model.Call;
import jp.torsato.android.CallLogCalendar.model.Event;
import jp.torsato.android.CallLogCalendar.model.Sms;

/**
 * Lists the calendars events may be written to, and writes calls and messages into them as
 * events.
 */
public class CalendarHelper {

    /**
     * Columns read back by name in getWritableCalendars; a column left out here would make
     * getColumnIndex return -1.
     */
    private static final String[] calendarProjection = new String[]{
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.ACCOUNT_TYPE
    };

    private Context mContext;
    private PreferencesHelper mPreferencesHelper;
    private EventFormatterHelper mEventFormatterHelper;

    public CalendarHelper(Context context, PreferencesHelper preferencesHelper, EventFormatterHelper eventFormatterHelper) {
        mContext = context;
        mPreferencesHelper = preferencesHelper;
        mEventFormatterHelper = eventFormatterHelper;
    }

    /**
     * The calendars whose access level lets the user add events.
     */
    public ArrayList<Calendar> getWritableCalendars() {
        ArrayList<Calendar> calendars = new ArrayList<>();
        // Access levels are ordered integers, so the >= test keeps CAL_ACCESS_CONTRIBUTOR and
        // every higher level.
        Cursor cursor = mContext.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                calendarProjection,
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?",
                new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)},
                null);

        // A null cursor yields an empty list rather than an error.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                calendars.add(new Calendar(
                        cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)),
                        cursor.getLong(cursor.getColumnIndex(CalendarContract.Calendars._ID)),
                        cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME)),
                        cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_TYPE))));
            }
            cursor.close();
        }
        return calendars;
    }

    /**
     * @return the new event's id, or -1 when no calendar is chosen for the call's type
     */
    public long saveCall(Call call) {
        long calendarId = mPreferencesHelper.determineCallCalendar(call.getType());
        // Zero or a negative id means no calendar is set for this type, so nothing is written and
        // the date mark is left alone.
        if (calendarId <= 0) {
            return -1;
        }
        long id = insert(new Event(calendarId, call, call.getLocation(), mEventFormatterHelper));
        // The mark only moves forward: saving a call dated 2000 after one dated 5000 leaves it at
        // 5000.
        if (call.getDate() > mPreferencesHelper.getLastSavedCallDate()) {
            mPreferencesHelper.setLastSavedCallDate(call.getDate());
        }
        return id;
    }

    /**
     * @return the new event's id, or -1 when no calendar is chosen for the message's type
     */
    public long saveSms(Sms sms) {
        long calendarId = mPreferencesHelper.determineSmsCalendar(sms.getType());
        if (calendarId <= 0) {
            return -1;
        }
        // Messages are given no location, unlike calls, which pass their own.
        long id = insert(new Event(calendarId, sms, null, mEventFormatterHelper));
        if (sms.getDate() > mPreferencesHelper.getLastSavedSmsDate()) {
            mPreferencesHelper.setLastSavedSmsDate(sms.getDate());
        }
        return id;
    }

    private long insert(Event event) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, event.getCalendarId());
        values.put(CalendarContract.Events.TITLE, event.getTitle());
        values.put(CalendarContract.Events.DESCRIPTION, event.getDescription());
        values.put(CalendarContract.Events.DTSTART, event.getStart());
        values.put(CalendarContract.Events.DTEND, event.getEnd());
        values.put(CalendarContract.Events.EVENT_LOCATION, event.getLocationString());
        // Every event is stamped with the device's current default zone id.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri uri = mContext.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
        // The new id is parsed from the returned URI. A null URI gives -1, the same value the save
        // methods return when no calendar is chosen.
        return uri == null ? -1 : ContentUris.parseId(uri);
    }
}
