/*
 * Checks that LogSmsServiceTrigger starts LogSmsService with the START action only when automatic
 * saving of incoming SMS is on. It also checks that the started service saves each message
 * inserted into the sms table, until a STOP intent makes it stop itself and disable the trigger
 * component. receiveSms inserts through the content resolver, so the provider's change
 * notification reaches the service, and then drains the main looper so the service acts before the
 * assertions.
 */
package jp.torsato.android.CallLogCalendar.service;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import jp.torsato.android.CallLogCalendar.receiver.LogSmsServiceTrigger;
import jp.torsato.android.CallLogCalendar.testing.TableProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogSmsServiceTest {

    /**
     * This must match the action on the intent the trigger builds; the STOP action below uses the
     * same prefix.
     */
    private static final String START = "jp.torsato.android.CallLogCalendar.action.START";
    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * Also chooses calendar 7, since messages are saved only when a calendar is chosen.
     */
    private void setAutomatic(boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(mApp).edit()
                .putBoolean("automatic_save_incoming_sms", enabled).putString("calendar", "7").commit();
    }

    @Test
    public void smsReceivedStartsTheServiceOnlyWhenEnabled() {
        Intent received = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // The preference is still unset here, so the trigger must start nothing.
        new LogSmsServiceTrigger().onReceive(mApp, received);
        assertNull(shadowOf(mApp).getNextStartedService());

        setAutomatic(true);
        new LogSmsServiceTrigger().onReceive(mApp, received);
        Intent started = shadowOf(mApp).getNextStartedService();
        assertEquals(LogSmsService.class.getName(), started.getComponent().getClassName());
        assertEquals(START, started.getAction());
    }

    @Test
    public void newMessageIsSavedUntilStopWhichDisablesTheTrigger() {
        TableProvider.install("sms", TableProvider.SMS);
        TableProvider calendar = TableProvider.install("com.android.calendar", TableProvider.CALENDARS, TableProvider.EVENTS);
        TableProvider.install("com.android.contacts", TableProvider.PHONE_LOOKUP);
        setAutomatic(true);
        // create() followed by startCommand with startId 1 delivers the START intent, after which
        // the service reacts to new messages.
        ServiceController<LogSmsService> controller =
                Robolectric.buildService(LogSmsService.class, new Intent(START)).create().startCommand(0, 1);

        receiveSms(1000000L);
        assertEquals(1, DatabaseUtils.queryNumEntries(calendar.getDatabase(), "events"));
        assertEquals("SMS added to the calendar", ShadowToast.getTextOfLatestToast());

        // STOP arrives as the second start command, with startId 2.
        controller.withIntent(new Intent("jp.torsato.android.CallLogCalendar.action.STOP")).startCommand(0, 2);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, mApp.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(mApp, LogSmsServiceTrigger.class)));
        // After the stop, a second message adds no event, so the count stays at 1.
        receiveSms(2000000L);
        assertEquals(1, DatabaseUtils.queryNumEntries(calendar.getDatabase(), "events"));
    }

    private void receiveSms(long date) {
        ContentValues values = new ContentValues();
        values.put("address", "555-0100");
        values.put("body", "hello");
        values.put("type", "1");
        values.put("date", date);
        // Goes through the resolver rather than straight to the database, so that
        // TableProvider.insert sends the change notification the service listens for.
        mApp.getContentResolver().insert(Uri.parse("content://sms"), values);
        // Runs the main looper so that the change notification and the service's save have run
        // before the caller checks the events table.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
