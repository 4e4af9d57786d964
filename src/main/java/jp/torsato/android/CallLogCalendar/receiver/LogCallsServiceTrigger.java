/*
 * Wakeful receiver that passes every broadcast it gets on to LogCallsService, starting it through
 * startWakefulService so a wake lock is held while the service starts.
 */
package jp.torsato.android.CallLogCalendar.receiver;

import android.app.Application;
import android.content.Intent;

import com.anprosit.android.dagger.receiver.DaggerWakefulBroadcastReceiver;

import hugo.weaving.DebugLog;

import jp.torsato.android.CallLogCalendar.service.LogCallsService;

public class LogCallsServiceTrigger extends DaggerWakefulBroadcastReceiver {

    public LogCallsServiceTrigger() {
    }

    @Override
    @DebugLog
    public void onHandleIntent(Application app, Intent intent) {
        Intent serviceIntent = new Intent(app, LogCallsService.class);
        startWakefulService(app, serviceIntent);
    }
}
