/*
 * Sends phone-state broadcasts to Receiver and inspects the shadow AlarmManager to check when an
 * exact wakeup alarm aimed at LogCallsServiceTrigger gets scheduled. A separate test checks that
 * the trigger itself starts LogCallsService. phoneState writes the "enabled" preference before
 * each broadcast, because whether an alarm appears depends on that setting as well as on the phone
 * state.
 */
package jp.torsato.android.CallLogCalendar.receiver;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import jp.torsato.android.CallLogCalendar.service.LogCallsService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager mAlarms = shadowOf((AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE));

    /**
     * commit() writes synchronously, so the receiver sees the new value at once; the intent
     * carries its state under TelephonyManager.EXTRA_STATE, as a real phone-state broadcast does.
     */
    private void phoneState(boolean enabled, String state) {
        PreferenceManager.getDefaultSharedPreferences(mApp).edit().putBoolean("enabled", enabled).commit();
        new Receiver().onReceive(mApp, new Intent("android.intent.action.PHONE_STATE")
                .putExtra(TelephonyManager.EXTRA_STATE, state));
    }

    @Test
    public void idlePhoneSetsExactAlarmForTheTriggerIn5Seconds() {
        phoneState(true, TelephonyManager.EXTRA_STATE_IDLE);
        ShadowAlarmManager.ScheduledAlarm alarm = mAlarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // Robolectric's clock does not move between onReceive and this line, so the trigger time
        // must equal elapsed realtime plus exactly 5000 ms.
        assertEquals(SystemClock.elapsedRealtime() + 5000, alarm.getTriggerAtMs());
        // A window length of WINDOW_EXACT shows the alarm was set as exact rather than left for
        // the system to batch.
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.getWindowLengthMs());
        assertEquals(LogCallsServiceTrigger.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void noAlarmWhenAutomaticSavingIsOffOrPhoneIsNotIdle() {
        // Both broadcasts run before the single check: saving turned off with an idle phone, and a
        // ringing phone, must each leave no alarm.
        phoneState(false, TelephonyManager.EXTRA_STATE_IDLE);
        phoneState(true, TelephonyManager.EXTRA_STATE_RINGING);
        assertNull(mAlarms.peekNextScheduledAlarm());
    }

    @Test
    public void triggerStartsLogCallsService() {
        // The trigger gets an empty intent, so starting the service must not depend on any extras.
        new LogCallsServiceTrigger().onReceive(mApp, new Intent());
        assertEquals(LogCallsService.class.getName(),
                shadowOf(mApp).getNextStartedService().getComponent().getClassName());
    }
}
