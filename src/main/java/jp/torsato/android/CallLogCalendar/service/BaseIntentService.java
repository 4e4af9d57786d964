/*
 * Base for intent services. In onCreate it applies the app locale after the parent's onCreate, and
 * it gives subclasses a helper that posts an auto-cancelling notification titled with the app
 * name.
 */
package jp.torsato.android.CallLogCalendar.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.anprosit.android.dagger.service.DaggerIntentService;

import javax.inject.Inject;

import jp.torsato.android.CallLogCalendar.R;
import jp.torsato.android.CallLogCalendar.activity.Main;
import jp.torsato.android.CallLogCalendar.util.AppLocale;

public abstract class BaseIntentService extends DaggerIntentService {

    @Inject
    AppLocale mAppLocale;

    public BaseIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mAppLocale.setLocale();
    }

    /**
     * Shows the text on the notification bar; touching it opens Main.
     */
    protected void showNotification(int id, String text) {
        // Request code 0 and flags 0 give every notification the same PendingIntent to Main, and
        // posting again with an existing id replaces that notification.
        PendingIntent intent = PendingIntent.getActivity(this, 0, new Intent(this, Main.class), 0);
        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .build();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(id, notification);
    }
}
