/*
 * When automatic SMS saving is enabled in preferences, this receiver starts LogSmsService on SMS
 * received, WAP push received, message sent, package replaced and boot completed broadcasts. Other
 * actions, or a disabled preference, lead only to log lines.
 */
package jp.torsato.android.CallLogCalendar.receiver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;
import jp.torsato.android.CallLogCalendar.service.LogSmsService;

import timber.log.Timber;

public class LogSmsServiceTrigger extends BaseBroadcastReceiver {

    private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    private static final String WAP_PUSH_RECEIVED = "android.provider.Telephony.WAP_PUSH_RECEIVED";
    private static final String MESSAGE_SENT = "com.android.mms.transaction.MESSAGE_SENT";

    @Inject
    PreferencesHelper mPreferencesHelper;

    @Override
    public void onHandleIntent(Application app, Intent intent) {
        // Applies the app locale through the base receiver before anything else runs.
        super.onHandleIntent(app, intent);
        // Uses a fixed label when the intent is null, so this first log line does not dereference
        // it.
        String action = (intent != null) ? intent.getAction() : "null intent";
        Timber.i("LogSmsServiceTrigger::onReceive: %s", action);
        if (mPreferencesHelper.isEnabledAutomaticSaveSms()) {
            Timber.i("LogSmsServiceTrigger::onReceive: processing %s", intent.toString());

            // Boot and package-replaced actions start the service just like the three messaging
            // actions do, and any other action does nothing.
            if (SMS_RECEIVED.equals(intent.getAction()) ||
                    WAP_PUSH_RECEIVED.equals(intent.getAction()) ||
                    MESSAGE_SENT.equals(intent.getAction()) ||
                    Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction()) ||
                    Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
                startServicesAndAlarms(app);

            }
        }
    }

    private void startServicesAndAlarms(Context context) {

        Timber.i("LogSmsServiceTrigger::reschedule alarms and services");

        LogSmsService.actionStart(context);
    }
}
