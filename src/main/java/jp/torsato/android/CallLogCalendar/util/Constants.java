/*
 * Shared constant values: placeholder strings for special phone numbers, type codes for calls and
 * SMS, intent extra keys for the per-type calendar preference screen, a fixed notification id,
 * event-name mode codes, and default maximums for how many calls and SMS to save.
 */
package jp.torsato.android.CallLogCalendar.util;

/**
 * The call and SMS type codes 1001 to 1005 tell the settings screen which per-type calendar
 * setting to show.
 */
public final class Constants {

    public static final String PRIVATE_NUMBER = "-2";

    public static final String UNKNOWN_NUMBER = "-1";

    public static final String PAYPHONE_NUMBER = "-3";

    /**
     * The codes start at 1001, so they never coincide with the CallLog.Calls type codes 1 to 3
     * that the save tasks take as parameters.
     */
    public static final int TYPE_INCOMING = 1001;

    public static final int TYPE_OUTGOING = 1002;

    public static final int TYPE_MISSED = 1003;

    public static final int TYPE_INCOMING_SMS = 1004;

    public static final int TYPE_OUTGOING_SMS = 1005;

    /**
     * Each key carries the package-name prefix, so it cannot clash with another app's extras.
     */
    public static final String EXTRA_PREFERENCE_INDIVIDUAL_TYPE = "jp.torsato.android.CallLogCalendar.type";

    public static final String EXTRA_PREFERENCE_INDIVIDUAL_CALENDAR_ENTRIES = "jp.torsato.android.CallLogCalendar.calendarEntries";

    public static final String EXTRA_PREFERENCE_INDIVIDUAL_CALENDAR_ENTRY_VALUES = "jp.torsato.android.CallLogCalendar.calendarEntryValues";

    public static final String EXTRA_PREFERENCE_INDIVIDUAL_CALENDAR_ENTRY_SUBTITLES = "jp.torsato.android.CallLogCalendar.calendarEntrySubtitle";

    public static final String HELP_PAGE_URI = "http://apps.example/p/call-log-calendar.html";

    /**
     * Reusing one id lets the license notification be replaced or cancelled instead of stacking a
     * new one.
     */
    public static final int LICENSE_NOTIFICATION_ID = 100;

    public static final int EVENT_NAME_TYPE_WITHOUT_TYPE = 1;

    public static final int EVENT_NAME_TYPE_WITH_TYPE = 2;

    public static final int EVENT_NAME_TYPE_CUSTOM = 3;

    public static final int DEFAULT_SAVE_CALLS_NUMBER = 30;

    public static final int DEFAULT_SAVE_SMS_NUMBER = 30;
}
