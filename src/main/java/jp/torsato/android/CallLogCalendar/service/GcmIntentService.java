/*
 * onHandleIntent reads two optional extras and acts on each separately, so one intent may both
 * store a registration id and post a notification. PreferencesHelper is injected through a graph
 * that includes ServiceModule. It holds both the registration id and the notifications switch.
 */
package jp.torsato.android.CallLogCalendar.service;

import android.content.Intent;
import android.os.Bundle;

import com.anprosit.android.dagger.ServiceModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;

/**
 * Handles the intents Google Cloud Messaging delivers: a registration id is kept for this app
 * version, and a message is shown as a notification while notifications are enabled.
 */
public class GcmIntentService extends BaseIntentService {

    private static final String EXTRA_REGISTRATION_ID = "registration_id";
    private static final String EXTRA_MESSAGE = "message";
    private static final int NOTIFICATION_ID = 2;

    @Inject
    PreferencesHelper mPreferencesHelper;

    public GcmIntentService() {
        super(GcmIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // An intent without extras is ignored.
        if (extras == null) {
            return;
        }
        String registrationId = extras.getString(EXTRA_REGISTRATION_ID);
        if (registrationId != null) {
            mPreferencesHelper.storeRegistrationId(registrationId);
        }
        String message = extras.getString(EXTRA_MESSAGE);
        // While notifications are off, messages are dropped, not kept for later.
        if (message != null && mPreferencesHelper.isNotificationsEnabled()) {
            showNotification(NOTIFICATION_ID, message);
        }
    }

    @Override
    protected List<Object> getModules() {
        final ArrayList<Object> modules = new ArrayList<Object>();
        modules.add(new ServiceModule(this));
        return modules;
    }
}
