/*
 * Calls GcmIntentService.onHandleIntent directly, with an intent carrying either a registration id
 * or a message. It then checks the id stored through the service's mPreferencesHelper and the
 * notifications posted on the shadow NotificationManager.
 */
package jp.torsato.android.CallLogCalendar.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

    private final GcmIntentService mService = Robolectric.buildService(GcmIntentService.class).create().get();
    private final ShadowNotificationManager mNotifications =
            shadowOf((NotificationManager) mService.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void storesRegistrationIdAndNotifiesMessage() {
        mService.onHandleIntent(new Intent().putExtra("registration_id", "reg-42"));
        assertEquals("reg-42", mService.mPreferencesHelper.getRegistrationId());

        mService.onHandleIntent(new Intent().putExtra("message", "Hello"));
        // The message notification is looked up by the id it is posted under, 2, and its content
        // text must be the message itself.
        Notification notification = mNotifications.getNotification(2);
        assertEquals("Hello", shadowOf(notification).getContentText());
    }

    @Test
    public void suppressedNotificationsPostNoMessage() {
        // Writes to the default shared preferences; with suppress_notifications set to true, a
        // message must post no notification at all.
        android.preference.PreferenceManager.getDefaultSharedPreferences(mService).edit()
                .putBoolean("suppress_notifications", true).commit();
        mService.onHandleIntent(new Intent().putExtra("message", "Hello"));
        assertEquals(0, mNotifications.size());
    }
}
