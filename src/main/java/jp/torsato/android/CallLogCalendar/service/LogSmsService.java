/*
 * Watches the SMS content provider while started and writes each new incoming or sent message to a
 * calendar. Start and stop requests arrive as intents from actionStart and actionStop and are
 * handled in onStartCommand. Starting enables the LogSmsServiceTrigger receiver and registers a
 * ContentObserver; stopping disables the receiver, unregisters the observer and stops the service.
 * The started flag, read and set in synchronized methods, keeps the observer from being registered
 * twice. Preferences are read once in onCreate into fields, so later changes are seen only after
 * the service is created again.
 */
package jp.torsato.android.CallLogCalendar.service;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import com.anprosit.android.dagger.ServiceModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.torsato.android.CallLogCalendar.R;
import jp.torsato.android.CallLogCalendar.helper.CalendarHelper;
import jp.torsato.android.CallLogCalendar.helper.ContactsHelper;
import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;
import jp.torsato.android.CallLogCalendar.helper.SmsHelper;
import jp.torsato.android.CallLogCalendar.model.Sms;
import jp.torsato.android.CallLogCalendar.receiver.LogSmsServiceTrigger;

import timber.log.Timber;

/**
 * The LogSmsService class.
 */
@TargetApi(Build.VERSION_CODES.ECLAIR)
public class LogSmsService extends BaseService {
    private static final String ACTION_START = "jp.torsato.android.CallLogCalendar.action.START";
    private static final String ACTION_STOP = "jp.torsato.android.CallLogCalendar.action.STOP";
    private boolean automaticSaveIncomingSms;
    /**
     * True only between registering observers and the next stopService.
     */
    private boolean started = false;
    private boolean isNotificationsEnabled;
    private boolean saveIncomingSms;
    private boolean saveOutgoingSms;
    private ContentObserver smsObserver;
    /**
     * Read once in onCreate; a negative value blocks saving in the observer.
     */
    private Long defaultCalendarId;
    @Inject
    PreferencesHelper mPreferencesHelper;
    @Inject
    CalendarHelper mCalendarHelper;

    /**
     * Sets action to start service intent.
     *
     * @param ctx the app context
     */
    public static void actionStart(Context ctx) {
        Intent i = new Intent(ctx, LogSmsService.class);
        i.setAction(ACTION_START);
        ctx.startService(i);
    }

    /**
     * Sets action to stop service intent.
     *
     * @param ctx the app context
     */
    public static void actionStop(Context ctx) {
        // Stopping also goes through startService, so if no instance is running, one is created
        // and reads its preferences just to handle the stop.
        Intent i = new Intent(ctx, LogSmsService.class);
        i.setAction(ACTION_STOP);
        ctx.startService(i);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        readPreferences();
        Timber.i("LogSmsService::onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from the system restarting this sticky service after its process was
        // killed, and it is treated as a start so observing resumes. Intents with any other action
        // do nothing.
        if (intent != null) {
            if (ACTION_STOP.equals(intent.getAction())) {
                stopService();
            } else if (ACTION_START.equals(intent.getAction())) {
                startService();
            }
        } else {
            startService();
        }
        // START_STICKY asks the system to recreate the service after a kill, which is where the
        // null intent above comes from.
        return START_STICKY;
    }

    /**
     * Check necessary statuses to decide if can start service.
     */
    private synchronized void startService() {
        if (started) {
            Timber.i("LogSmsService::startService: already started: not started this time");
        } else {
            // The trigger receiver is enabled before observers are registered, and only on the
            // first start.
            setTriggerBroadcastEnabled(true);
            continueStartService();
        }
    }

    /**
     * Register listeners.
     */
    private synchronized void continueStartService() {
        // Rechecks started so a repeated call cannot register a second observer.
        if (started) {
            Timber.i("LogSmsService::continueStartService: already started: not started this time");
        } else {
            registerObservers();
            started = true;
            Timber.i("LogSmsService::started");
        }
    }

    /**
     * Stop service.
     */
    private synchronized void stopService() {
        // Runs even if the service was never started, because unregisterObservers copes with a
        // null observer.
        setTriggerBroadcastEnabled(false);
        started = false;
        Timber.i("LogSmsService::stopped");
        unregisterObservers();
        stopSelf();
    }

    /**
     * Read user preferences necessary for this service.
     */
    private void readPreferences() {
        // These cached copies, not live preferences, are what the observer below reads.
        defaultCalendarId = mPreferencesHelper.getDestinationDefaultCalendar();
        isNotificationsEnabled = mPreferencesHelper.isNotificationsEnabled();
        automaticSaveIncomingSms = mPreferencesHelper.isEnabledAutomaticSaveSms();
        saveIncomingSms = mPreferencesHelper.isEnabledSaveIncomingSms();
        saveOutgoingSms = mPreferencesHelper.isEnabledSaveOutgoingSms();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Timber.i("LogSmsService::onUnbind");
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Timber.i("LogSmsService::onBind");
        return null;
    }

    @Override
    protected List<Object> getModules() {
        final ArrayList<Object> modules = new ArrayList<Object>();
        modules.add(new ServiceModule(this));
        return modules;
    }

    /**
     * Registers an observer that saves new incoming and outgoing SMS.
     */
    private synchronized void registerObservers() {
        ContentResolver resolver = getContentResolver();

        // SMS content
        smsObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                Timber.i("LogSmsService::got sms change");
                // selfChange is ignored; each change re-reads the newest message instead of one
                // tied to the change.
                if (automaticSaveIncomingSms && defaultCalendarId >= 0) {
                    Context context = LogSmsService.this.getApplicationContext();
                    SmsHelper smsHelper = new SmsHelper(context);
                    Sms sms = smsHelper.getLastElement();
                    // the last message may be missing
                    if (sms == null) {
                        Timber.e("LogSmsService::null SMS");
                    } else if (sms.getType() == SmsHelper.TYPE_INBOX || sms.getType() == SmsHelper.TYPE_SENT) {
                        if ((sms.getType() == SmsHelper.TYPE_INBOX && saveIncomingSms)
                                || (sms.getType() == SmsHelper.TYPE_SENT && saveOutgoingSms)) {
                            ContactsHelper contactsHelper = new ContactsHelper(context);
                            // The contact found for the message's number is attached before
                            // saving.
                            sms.setContact(contactsHelper.lookUpByNumber(sms.getAddress()));
                            long result = mCalendarHelper.saveSms(sms);
                            // A negative result from saveSms counts as not saved, so no toast is
                            // shown.
                            if (result >= 0 && isNotificationsEnabled) {
                                Toast.makeText(LogSmsService.this, getString(R.string.toast_calendar_sms_event_added),
                                        Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                    }
                }
            }
        };
        // Passing true also reports changes to URIs beneath the SMS URI.
        resolver.registerContentObserver(Uri.parse(SmsHelper.URI_CONTENT_SMS), true, smsObserver);
    }

    /**
     * Unregisters all content observers.
     */
    private synchronized void unregisterObservers() {
        ContentResolver resolver = getContentResolver();
        // The null check lets a stop run before any start, and clearing the field lets a later
        // start register afresh.
        if (smsObserver != null) {
            resolver.unregisterContentObserver(smsObserver);
        }
        smsObserver = null;
    }

    /**
     * Enables or disables receiving log sms broadcasts.
     *
     * @param enable true if should enable
     */
    private void setTriggerBroadcastEnabled(boolean enable) {
        ComponentName receiver = new ComponentName(this, LogSmsServiceTrigger.class);
        PackageManager pm = getPackageManager();
        // Any state other than ENABLED, including the manifest default, counts as disabled here.
        boolean enabled = pm.getComponentEnabledSetting(receiver) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        // The state is written only when it changes. Example: a receiver in the default state with
        // enable false gives false == false, so nothing is written and it stays at its manifest
        // default; with enable true it is set to ENABLED. DONT_KILL_APP keeps the app process
        // running across the change.
        if (enabled != enable) {
            pm.setComponentEnabledSetting(receiver, enable
                            ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }
}
