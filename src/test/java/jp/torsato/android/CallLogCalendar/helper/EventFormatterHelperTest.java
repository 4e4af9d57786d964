/*
 * Checks how EventFormatterHelper names call and SMS events under each of the three format types
 * held by a PreferencesHelper on the test application. Format type is changed between assertions
 * through the same helper the formatter reads, so each assertion shows the current setting. The
 * call helper builds a Call from its contact, number, presentation, type and duration.
 */
package jp.torsato.android.CallLogCalendar.helper;

import android.app.Application;
import android.provider.CallLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.torsato.android.CallLogCalendar.commons.bus.provider.ApplicationBusProvider;
import jp.torsato.android.CallLogCalendar.model.Call;
import jp.torsato.android.CallLogCalendar.model.Contact;
import jp.torsato.android.CallLogCalendar.model.Sms;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EventFormatterHelperTest {

    private PreferencesHelper mPreferences;
    private EventFormatterHelper mFormatter;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        mPreferences = new PreferencesHelper(app, new ApplicationBusProvider());
        mFormatter = new EventFormatterHelper(app, mPreferences);
    }

    private static Call call(Contact contact, String number, int presentation, int type, long duration) {
        Call call = new Call();
        call.setContact(contact);
        call.setNumber(number);
        call.setNumberPresentation(presentation);
        call.setType(type);
        call.setDuration(duration);
        return call;
    }

    @Test
    public void theThreeFormatsNameACallFromAKnownContact() {
        // 3725 seconds is 3600 + 120 + 5, which the custom format below renders as 1 h 2 min 5 s.
        Call call = call(new Contact(1, "Ted", "555-0100", 0, "bar"), "555-0100",
                CallLog.Calls.PRESENTATION_ALLOWED, CallLog.Calls.OUTGOING_TYPE, 3725);
        // The default format is the contact's name with the number in parentheses.
        assertEquals("Ted (555-0100)", mFormatter.formatCallEventName(call));

        mPreferences.setEventFormatType(2);
        assertEquals("Outgoing call to Ted (555-0100)", mFormatter.formatCallEventName(call));

        mPreferences.setEventFormatType(3);
        // Expected mapping, token by token: %t direction, %NL# name with label and number, %N#
        // name with number, %N name, %L label, %# number, %d seconds, %D spelled-out duration; the
        // unknown %x is left as it is.
        mPreferences.setEventFormatCustomCalls("%t|%NL#|%N#|%N|%L|%#|%d|%D|%x");
        assertEquals("Outgoing call|Ted (bar: 555-0100)|Ted (555-0100)|Ted|bar|555-0100|3725"
                + "|Duration: 1 h 2 min 5 s|%x", mFormatter.formatCallEventName(call));
    }

    @Test
    public void unknownCallersAreNamedByPresentationOrSpecialNumber() {
        // With no contact, the payphone and restricted presentations, and the emergency number,
        // get fixed names; any other number is shown bare.
        assertEquals("Payphone", mFormatter.formatCallEventName(
                call(null, null, CallLog.Calls.PRESENTATION_PAYPHONE, CallLog.Calls.INCOMING_TYPE, 0)));
        assertEquals("Private number", mFormatter.formatCallEventName(
                call(null, "-2", CallLog.Calls.PRESENTATION_RESTRICTED, CallLog.Calls.INCOMING_TYPE, 0)));
        assertEquals("Emergency number (911)", mFormatter.formatCallEventName(
                call(null, "911", CallLog.Calls.PRESENTATION_ALLOWED, CallLog.Calls.OUTGOING_TYPE, 0)));
        assertEquals("555-0199", mFormatter.formatCallEventName(
                call(null, "555-0199", CallLog.Calls.PRESENTATION_ALLOWED, CallLog.Calls.MISSED_TYPE, 0)));
    }

    @Test
    public void smsNamesFollowTheFormatToo() {
        Sms sms = new Sms(1, "1", "555-0106", "Hi", "Body", 0, SmsHelper.TYPE_SENT);
        mPreferences.setEventFormatType(2);
        // With no contact, the sent-SMS name uses the bare address.
        assertEquals("Sent SMS to 555-0106", mFormatter.formatSmsEventName(sms));

        // With type 1 and a null label, the contact's label is expected to render as Home.
        sms.setContact(new Contact(2, "Lily", "555-0104", 1, null));
        mPreferences.setEventFormatType(3);
        mPreferences.setEventFormatCustomSms("%t: %NL# %d");
        // %d is left literal in SMS names, since only the call format is expected to fill in a
        // duration.
        assertEquals("Sent SMS: Lily (Home: 555-0104) %d", mFormatter.formatSmsEventName(sms));
    }
}
