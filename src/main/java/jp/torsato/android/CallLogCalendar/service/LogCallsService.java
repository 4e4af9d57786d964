/*
 * Copies recent phone calls from the call log into a calendar, one pass per intent. onHandleIntent
 * chains four tasks: read the calls since the last saved date, attach the current location to
 * recent ones, save calls of enabled types to the calendar, then notify the user. The list of
 * calls flows from task to task, and each task reads its switches live from mPreferencesHelper.
 * The wakeful intent is completed in the callback on both success and failure, so a chain that
 * stops early still finishes it.
 */
package jp.torsato.android.CallLogCalendar.service;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import com.anprosit.android.dagger.ServiceModule;
import com.anprosit.android.promise.Callback;
import com.anprosit.android.promise.NextTask;
import com.anprosit.android.promise.Promise;
import com.anprosit.android.promise.Task;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.torsato.android.CallLogCalendar.R;
import jp.torsato.android.CallLogCalendar.helper.CalendarHelper;
import jp.torsato.android.CallLogCalendar.helper.CallsHelper;
import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;
import jp.torsato.android.CallLogCalendar.location.model.LocationFacade;
import jp.torsato.android.CallLogCalendar.model.Call;
import jp.torsato.android.CallLogCalendar.receiver.LogCallsServiceTrigger;

public class LogCallsService extends BaseIntentService {
    /**
     * Fixed id passed to showNotification for the notification-bar message after calls are saved.
     */
    private static final int NOTIFICATION_ID = 1;

    @Inject
    CalendarHelper calendarHelper;
    @Inject
    CallsHelper mCallsHelper;
    @Inject
    PreferencesHelper mPreferencesHelper;
    @Inject
    LocationFacade mLocationFacade;

    public LogCallsService() {
        super(LogCallsService.class.getSimpleName());

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; work arrives only through intents.
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return false;
    }

    @Override
    @DebugLog
    protected void onHandleIntent(final Intent intent) {
        // Reading the call log runs on a background thread, and the last step runs on the main
        // thread where the Toast is shown.
        Promise.with(this, Intent.class)
                .thenOnAsyncThread(createTaskGetCalls())
                .then(createTaskSetLocation())
                .then(createTaskSaveLog())
                .thenOnMainThread(createTaskNotification())
                .setCallback(new Callback<Void>() {
                    // Both branches complete the same wakeful intent, so a chain stopped with "not
                    // enabled" or "no calendar selected" still finishes it.
                    @Override
                    public void onSuccess(Void value) {
                        LogCallsServiceTrigger.completeWakefulIntent(intent);
                    }

                    @Override
                    public void onFailure(Bundle state, Exception e) {
                        LogCallsServiceTrigger.completeWakefulIntent(intent);
                    }
                })
                .create().execute(intent);
    }

    @Override
    protected List<Object> getModules() {
        final ArrayList<Object> modules = new ArrayList<Object>();
        modules.add(new ServiceModule(this));
        return modules;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private Task<Intent, List<Call>> createTaskGetCalls() {
        return new Task<Intent, List<Call>>() {
            @Override
            public void run(Intent value, NextTask<List<Call>> next) {
                // True when at least one of the three call types is switched on; without one there
                // is nothing to save.
                boolean saveSomething = mPreferencesHelper.isEnabledSaveIncomingCall() || mPreferencesHelper.isEnabledSaveOutgoingCall()
                        || mPreferencesHelper.isEnabledSaveMissedCall();
                if (mPreferencesHelper.isEnabledAutomaticSaveCalls() && saveSomething) {
                    // A calendar id of zero or less means none was chosen, so the chain fails
                    // before the call log is read.
                    if (mPreferencesHelper.getDestinationDefaultCalendar() <= 0) {
                        next.fail(null, new Exception("no calendar selected"));
                    } else {
                        long lastSavedDate = mPreferencesHelper.getLastSavedCallDate();
                        List<Call> calls;
                        // A last-saved date of 0 means nothing has been saved yet, so list(1) is
                        // asked for instead of listing since a date.
                        if (lastSavedDate == 0) {
                            calls = mCallsHelper.list(1);
                        } else {
                            calls = mCallsHelper.listSince(lastSavedDate);
                        }
                        next.run(calls);
                    }
                } else {
                    next.fail(null, new Exception("not enabled"));
                }
            }
        };
    }

    private Task<List<Call>, List<Call>> createTaskSetLocation() {
        return new Task<List<Call>, List<Call>>() {
            @Override
            public void run(List<Call> value, NextTask<List<Call>> next) {
                // check if location should be saved
                if (!mPreferencesHelper.isEnabledSaveLocations()) {
                    next.run(value);
                } else {
                    // The location is looked up lazily, at most once per run, and the same
                    // Location object is shared by every qualifying call; if no call qualifies, no
                    // lookup is made.
                    Location location = null;
                    for (Call call : value) {
                        if (shouldSaveLocation(call)) {
                            if (location == null) {
                                location = mLocationFacade.blockingGetCurrentLocation();
                            }
                            call.setLocation(location);
                        }
                    }
                    next.run(value);
                }
            }
        };
    }

    private Task<List<Call>, List<Call>> createTaskSaveLog() {
        return new Task<List<Call>, List<Call>>() {

            @Override
            public void run(List<Call> value, NextTask<List<Call>> next) {
                // Only calls whose type is switched on are saved, and each keeps the id returned
                // by the calendar. Only these calls move on, so the notification step gets an
                // empty list when nothing was saved.
                List<Call> savedCalls = new ArrayList<>();
                for (Call call : value) {
                    if (isSaveType(call)) {
                        long id = calendarHelper.saveCall(call);
                        call.setId(id);
                        savedCalls.add(call);
                    }
                }

                next.run(savedCalls);
            }
        };
    }

    private Task<List<Call>, Void> createTaskNotification() {
        return new Task<List<Call>, Void>() {
            @Override
            public void run(List<Call> value, NextTask<Void> next) {
                // Nothing is shown when no call was saved; the bar notification comes on top of
                // the toast and needs its own setting.
                if (value.size() > 0 && mPreferencesHelper.isNotificationsEnabled()) {
                    showToastNotification();
                    if (mPreferencesHelper.canNotifyOnNotificationBar()) {
                        showNotificationBarNotification();
                    }
                }
                // This task always ends with null, so it never fails the chain.
                next.run(null);
            }
        };
    }

    private boolean isSaveType(Call call) {
        // Any other call type, or one of these three with its switch off, is left out.
        return (call.getType() == android.provider.CallLog.Calls.INCOMING_TYPE && mPreferencesHelper.isEnabledSaveIncomingCall())
                || (call.getType() == android.provider.CallLog.Calls.OUTGOING_TYPE && mPreferencesHelper.isEnabledSaveOutgoingCall())
                || (call.getType() == android.provider.CallLog.Calls.MISSED_TYPE && mPreferencesHelper.isEnabledSaveMissedCall());
    }

    /**
     * Time since the call ended is now minus the start date minus the duration, with duration in
     * seconds. Example: a call started 900000 ms ago that lasted 480 s gives 900000 - 480000 =
     * 420000, which is under 600000, so it gets the location.
     */
    private boolean shouldSaveLocation(Call call) {
        // only calls that ended within roughly the last ten minutes get the current location
        return System.currentTimeMillis() - call.getDate() - call.getDuration() * 1000L < 600000L;
    }

    private void showNotificationBarNotification() {
        showNotification(NOTIFICATION_ID, getString(R.string.toast_calendar_event_added));
    }

    private void showToastNotification() {
        Toast.makeText(this, R.string.toast_calendar_event_added, Toast.LENGTH_SHORT).show();
    }

}
