/*
 * When automatic call saving is enabled and a phone-state broadcast reports the idle state, this
 * receiver sets a wakeup alarm. Five seconds later on the elapsed-realtime clock, the alarm
 * broadcasts to LogCallsServiceTrigger, which starts LogCallsService.
 */
package jp.torsato.android.CallLogCalendar.receiver;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import javax.inject.Inject;

import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;

import timber.log.Timber;

public class Receiver extends BaseBroadcastReceiver {

    @Inject
    PreferencesHelper mPreferencesHelper;

    @Inject
    AlarmManager mAlarmManager;

    /**
     * Delay in milliseconds before the alarm fires, so 5000 gives a five-second wait.
     */
    private static final long INITIAL_DELAY = 5000L;

    public Receiver() {
    }

    @Override
    public void onHandleIntent(Application app, Intent intent) {
        super.onHandleIntent(app, intent);
        Timber.i("Receiver::onReceive");
        if (mPreferencesHelper.isEnabledAutomaticSaveCalls()) {
            String action = intent.getAction();
            if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
                String pstnState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                if (TelephonyManager.EXTRA_STATE_IDLE.equals(pstnState)) {
                    Timber.i("call idle");
                    scheduleLogCallsService(app);
                }
            }
        }
    }

    public void scheduleLogCallsService(Context context) {
        Intent intent = new Intent(context, LogCallsServiceTrigger.class);
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent, so repeated
        // idle events before the alarm fires leave one pending broadcast.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        // From KitKat on, set() may be batched and deferred, so setExact keeps the five-second
        // timing, while older versions deliver set() alarms exactly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mAlarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + INITIAL_DELAY,
                    pendingIntent);
        } else {
            mAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + INITIAL_DELAY,
                    pendingIntent);
        }
    }
}
