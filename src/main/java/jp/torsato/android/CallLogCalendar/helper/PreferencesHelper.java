/*
 * Wraps the app's default SharedPreferences with typed getters and setters keyed by the Keys enum,
 * and rebroadcasts changes to known keys on the application bus as PreferenceChanged events.
 * Setters write with apply, except storeRegistrationId, which commits. Numeric reads go through
 * two helpers that also accept values stored as strings. The calendar getters feed
 * determineCallCalendar and determineSmsCalendar, which pick a per-type calendar ID or fall back
 * to the default one. The GCM registration ID is tied to the app's version code, so a version
 * change reads as unregistered.
 */
package jp.torsato.android.CallLogCalendar.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.CallLog;

import jp.torsato.android.CallLogCalendar.commons.bus.provider.ApplicationBusProvider;
import jp.torsato.android.CallLogCalendar.event.PreferenceChanged;
import jp.torsato.android.CallLogCalendar.util.Constants;

import timber.log.Timber;

public class PreferencesHelper implements SharedPreferences.OnSharedPreferenceChangeListener {

    private Context mContext;
    private SharedPreferences mSharedPreferences;
    private ApplicationBusProvider mBusProvider;

    /**
     * Each constant carries the SharedPreferences key string, and every key string is distinct, so
     * a changed key matches at most one constant. The constant name and the stored key can differ:
     * KEY_AUTOMATIC_SAVE_CALLS is stored under "enabled".
     */
    public enum Keys {

        KEY_SAVE_INCOMING("save_incoming"),
        KEY_SAVE_OUTGOING("save_outgoing"),
        KEY_SAVE_MISSED("save_missed"),
        KEY_SAVE_INCOMING_SMS("save_incoming_sms"),
        KEY_SAVE_OUTGOING_SMS("save_outgoing_sms"),

        KEY_AUTOMATIC_SAVE_CALLS("enabled"),
        KEY_AUTOMATIC_SAVE_SMS("automatic_save_incoming_sms"),
        LAST_SAVED_CALL_DATE("automatic_save_last_saved_call_date"),
        LAST_SAVED_SMS_DATE("automatic_save_last_saved_sms_date"),

        KEY_CALENDAR("calendar"),
        KEY_CALENDAR_INCOMING("calendar_incoming"),
        KEY_CALENDAR_OUTGOING("calendar_outgoing"),
        KEY_CALENDAR_MISSED("calendar_missed"),
        KEY_CALENDAR_INCOMING_SMS("calendar_incoming_sms"),
        KEY_CALENDAR_OUTGOING_SMS("calendar_outgoing_sms"),

        KEY_SAVE_CALLS_MAX("save_calls_maximum"),
        KEY_SAVE_SMS_MAX("save_sms_maximum"),

        KEY_EVENT_NAME_TYPE("event_name_type"),
        KEY_EVENT_NAME_CUSTOM_CALLS("event_name_custom_calls"),
        KEY_EVENT_NAME_CUSTOM_SMS("event_name_custom_sms"),

        KEY_SAVE_LOCATION("save_location"),

        KEY_APP_LOCALE("app_locale"),

        KEY_SUPPRESS_NOTIFICATIONS("suppress_notifications"),
        KEY_GCM_REG_ID("gcm_registration_id"),
        KEY_APP_VERSION("app_version"),
        KEY_SHOW_ON_NOTIFICATION_BAR("show_on_notification_bar");

        private String name;

        Keys(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public PreferencesHelper(Context context, ApplicationBusProvider busProvider) {
        mContext = context;
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The preferences keep registered listeners only through weak references, so change events
        // reach the bus only while this helper stays referenced elsewhere.
        mSharedPreferences.registerOnSharedPreferenceChangeListener(this);
        this.mBusProvider = busProvider;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // This loop scans every constant. Keys outside the enum, and a null key, match nothing and
        // post no event. The event carries the preferences instance so that subscribers can read
        // the new value themselves.
        for (Keys preference : Keys.values()) {
            if (preference.getName().equals(key)) {
                mBusProvider.get().post(new PreferenceChanged(sharedPreferences, preference));
            }
        }
    }

    public void setEnabledSaveIncomingCall(boolean isEnabled) {
        mSharedPreferences.edit().putBoolean(Keys.KEY_SAVE_INCOMING.getName(), isEnabled).apply();
    }

    /**
     * The five save-type flags default to true, so every call and SMS type is saved until the user
     * turns one off. The automatic-save and location flags below default to false.
     */
    public boolean isEnabledSaveIncomingCall() {
        return mSharedPreferences.getBoolean(Keys.KEY_SAVE_INCOMING.getName(), true);
    }

    public void setEnabledSaveOutgoingCall(boolean isEnabled) {
        mSharedPreferences.edit().putBoolean(Keys.KEY_SAVE_OUTGOING.getName(), isEnabled).apply();
    }

    public boolean isEnabledSaveOutgoingCall() {
        return mSharedPreferences.getBoolean(Keys.KEY_SAVE_OUTGOING.getName(), true);
    }

    public void setEnabledSaveMissedCall(boolean isEnabled) {
        mSharedPreferences.edit().putBoolean(Keys.KEY_SAVE_MISSED.getName(), isEnabled).apply();
    }

    public boolean isEnabledSaveMissedCall() {
        return mSharedPreferences.getBoolean(Keys.KEY_SAVE_MISSED.getName(), true);
    }

    public void setEnabledSaveIncomingSms(boolean isEnabled) {
        mSharedPreferences.edit().putBoolean(Keys.KEY_SAVE_INCOMING_SMS.getName(), isEnabled).apply();
    }

    public boolean isEnabledSaveIncomingSms() {
        return mSharedPreferences.getBoolean(Keys.KEY_SAVE_INCOMING_SMS.getName(), true);
    }

    public void setEnabledSaveOutgoingSms(boolean isEnabled) {
        mSharedPreferences.edit().putBoolean(Keys.KEY_SAVE_OUTGOING_SMS.getName(), isEnabled).apply();
    }

    public boolean isEnabledSaveOutgoingSms() {
        return mSharedPreferences.getBoolean(Keys.KEY_SAVE_OUTGOING_SMS.getName(), true);
    }

    public void setEnabledAutomaticSaveCalls(boolean isEnabled) {
        mSharedPreferences.edit().putBoolean(Keys.KEY_AUTOMATIC_SAVE_CALLS.getName(), isEnabled).apply();
    }

    public boolean isEnabledAutomaticSaveCalls() {
        return mSharedPreferences.getBoolean(Keys.KEY_AUTOMATIC_SAVE_CALLS.getName(), false);
    }

    public void setEnabledAutomaticSaveSms(boolean isEnabled) {
        mSharedPreferences.edit().putBoolean(Keys.KEY_AUTOMATIC_SAVE_SMS.getName(), isEnabled).apply();
    }

    public boolean isEnabledAutomaticSaveSms() {
        return mSharedPreferences.getBoolean(Keys.KEY_AUTOMATIC_SAVE_SMS.getName(), false);
    }

    public void setLastSavedCallDate(long date) {
        mSharedPreferences.edit().putLong(Keys.LAST_SAVED_CALL_DATE.getName(), date).apply();
    }

    /**
     * Zero means nothing has been recorded yet. The value is whatever long the caller stored, and
     * this class never compares or updates it on its own.
     */
    public long getLastSavedCallDate() {
        return mSharedPreferences.getLong(Keys.LAST_SAVED_CALL_DATE.getName(), 0);
    }

    public void setLastSavedSmsDate(long date) {
        mSharedPreferences.edit().putLong(Keys.LAST_SAVED_SMS_DATE.getName(), date).apply();
    }

    public long getLastSavedSmsDate() {
        return mSharedPreferences.getLong(Keys.LAST_SAVED_SMS_DATE.getName(), 0);
    }

    public void setEnabledSaveLocations(boolean isEnabled) {
        mSharedPreferences.edit().putBoolean(Keys.KEY_SAVE_LOCATION.getName(), isEnabled).apply();
    }

    public boolean isEnabledSaveLocations() {
        return mSharedPreferences.getBoolean(Keys.KEY_SAVE_LOCATION.getName(), false);
    }

    /**
     * Reads an int that may have been written either with putInt or as a String. For example, a
     * stored "25" makes getInt throw ClassCastException, and the fallback parses it to 25. A
     * stored "abc" fails parsing, so the default is returned. A missing key returns the default
     * through getInt without reaching the fallback.
     */
    private int getIntPreference(String key, int defaultValue) {
        int value = defaultValue;
        try {
            // 値が文字列で保存されている場合はClassCastExceptionが発生する
            value = mSharedPreferences.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            // 文字列として保存された値を数値に変換して回収する
            try {
                value = Integer.parseInt(mSharedPreferences.getString(key,
                        String.valueOf(defaultValue)));
            } catch (NumberFormatException er) {
                // 変換できない場合はデフォルト値を使う
            }
        }
        return value;
    }

    /**
     * Works like getIntPreference but for long values, with the same fallback: a calendar ID
     * stored as the string "7" reads back as 7L.
     */
    private long getLongPreference(String key, long defaultValue) {
        long value = defaultValue;
        try {
            // 値が文字列で保存されている場合はClassCastExceptionが発生する
            value = mSharedPreferences.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            // 文字列として保存された値を数値に変換して回収する
            try {
                value = Long.parseLong(mSharedPreferences.getString(key,
                        String.valueOf(defaultValue)));
            } catch (NumberFormatException er) {
                // 変換できない場合はデフォルト値を使う
            }
        }
        return value;
    }

    public long getDestinationDefaultCalendar() {
        // Each destination getter returns -1 when the key is unset or unparseable. The determine
        // methods treat that as not chosen, because they accept only IDs above zero.
        return getLongPreference(Keys.KEY_CALENDAR.getName(), -1);
    }

    public long getDestinationCalendarForIncomingCalls() {
        return getLongPreference(Keys.KEY_CALENDAR_INCOMING.getName(), -1);
    }

    public long getDestinationCalendarForOutgoingCalls() {
        return getLongPreference(Keys.KEY_CALENDAR_OUTGOING.getName(), -1);
    }

    public long getDestinationCalendarForMissedCalls() {
        return getLongPreference(Keys.KEY_CALENDAR_MISSED.getName(), -1);
    }

    public long getDestinationCalendarForIncomingSms() {
        return getLongPreference(Keys.KEY_CALENDAR_INCOMING_SMS.getName(), -1);
    }

    public long getDestinationCalendarForOutgoingSms() {
        return getLongPreference(Keys.KEY_CALENDAR_OUTGOING_SMS.getName(), -1);
    }

    /**
     * 通話タイプから保存先のカレンダーIDを決定します。
     * @param type {@link android.provider.CallLog.Calls#TYPE} にあるタイプのどれか
     * @return カレンダーID
     */
    public long determineCallCalendar(int type) {
        // All four IDs are read before the switch, so each call makes four preference reads even
        // though at most two are used.
        long defaultId = getDestinationDefaultCalendar();
        long idIn = getDestinationCalendarForIncomingCalls();
        long idOut = getDestinationCalendarForOutgoingCalls();
        long idMissed = getDestinationCalendarForMissedCalls();

        // The result stays -1 for any type other than incoming, outgoing or missed.
        long calendarId = -1;
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
                // A per-type ID wins only when it is positive. For example, idIn = 0 with
                // defaultId = 5 gives 5, and idIn = 3 gives 3. If both are unset, the result is
                // -1, taken from defaultId.
                calendarId = idIn > 0 ? idIn : defaultId;
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                calendarId = idOut > 0 ? idOut : defaultId;
                break;
            case CallLog.Calls.MISSED_TYPE:
                calendarId = idMissed > 0 ? idMissed : defaultId;
                break;
        }
        return calendarId;
    }

    /**
     * SMSタイプから保存先のカレンダーIDを決定します。
     * @param type {@link SmsHelper#TYPE_INBOX} または {@link SmsHelper#TYPE_SENT}
     * @return カレンダーID
     */
    public long determineSmsCalendar(int type) {
        long defaultId = getDestinationDefaultCalendar();
        long idIn = getDestinationCalendarForIncomingSms();
        long idOut = getDestinationCalendarForOutgoingSms();

        // Types other than TYPE_INBOX and TYPE_SENT return -1. The two cases use the same
        // positive-or-default rule as determineCallCalendar.
        long calendarId = -1;
        switch (type) {
            case SmsHelper.TYPE_INBOX:
                calendarId = idIn > 0 ? idIn : defaultId;
                break;
            case SmsHelper.TYPE_SENT:
                calendarId = idOut > 0 ? idOut : defaultId;
                break;
        }
        return calendarId;
    }

    public int getSaveCallsMaximum() {
        // The getter tolerates the maximum being stored as a String. The setter below always
        // writes an int, so after a set the getInt path succeeds directly.
        return getIntPreference(Keys.KEY_SAVE_CALLS_MAX.getName(), Constants.DEFAULT_SAVE_CALLS_NUMBER);
    }

    public void setSaveCallsMaximum(int value) {
        mSharedPreferences.edit().putInt(Keys.KEY_SAVE_CALLS_MAX.getName(), value).apply();
    }

    public int getSaveSmsMaximum() {
        return getIntPreference(Keys.KEY_SAVE_SMS_MAX.getName(), Constants.DEFAULT_SAVE_SMS_NUMBER);
    }

    public void setSaveSmsMaximum(int value) {
        mSharedPreferences.edit().putInt(Keys.KEY_SAVE_SMS_MAX.getName(), value).apply();
    }

    /**
     * The default format type is the one without type when nothing has been stored.
     */
    public int getEventFormatType() {
        return getIntPreference(Keys.KEY_EVENT_NAME_TYPE.getName(), Constants.EVENT_NAME_TYPE_WITHOUT_TYPE);
    }

    public void setEventFormatType(int type) {
        mSharedPreferences.edit().putInt(Keys.KEY_EVENT_NAME_TYPE.getName(), type).apply();
    }

    /**
     * カスタムフォーマット形式で設定されている場合にフォーマットをStringで取得します。
     */
    public String getEventFormatCustomCalls() {
        // When nothing is stored, calls and SMS fall back to the same built-in format string.
        return mSharedPreferences.getString(Keys.KEY_EVENT_NAME_CUSTOM_CALLS.getName(), "%t - %N#");
    }

    /**
     * カスタムフォーマット形式で設定されている場合にフォーマットをStringで保存します。
     */
    public void setEventFormatCustomCalls(String formatter) {
        mSharedPreferences.edit().putString(Keys.KEY_EVENT_NAME_CUSTOM_CALLS.getName(), formatter).apply();
    }

    /**
     * カスタムフォーマット形式で設定されている場合にフォーマットをStringで取得します。
     */
    public String getEventFormatCustomSms() {
        return mSharedPreferences.getString(Keys.KEY_EVENT_NAME_CUSTOM_SMS.getName(), "%t - %N#");
    }

    /**
     * カスタムフォーマット形式で設定されている場合にフォーマットをStringで保存します。
     */
    public void setEventFormatCustomSms(String formatter) {
        mSharedPreferences.edit().putString(Keys.KEY_EVENT_NAME_CUSTOM_SMS.getName(), formatter).apply();
    }

    /**
     * アプリのロケールを取得します。
     * @return 言語/国/テリトリ
     */
    public String getAppLocale() {
        // Returns null, not an empty string, when no locale has been stored, so callers must check
        // for null.
        return mSharedPreferences.getString(Keys.KEY_APP_LOCALE.getName(), null);
    }

    /**
     * アプリのロケールを設定します。
     * @param locale 言語/国/テリトリ
     */
    public void setAppLocale(String locale) {
        mSharedPreferences.edit().putString(Keys.KEY_APP_LOCALE.getName(), locale).apply();
    }

    /**
     * 通知を抑制する設定か確認します
     * @return true:通知する, false:抑制する
     */
    public boolean isNotificationsEnabled() {
        // The stored flag means suppress, so it is inverted: an unset flag reads as false, and
        // notifications are on by default.
        return !mSharedPreferences.getBoolean(Keys.KEY_SUPPRESS_NOTIFICATIONS.getName(), false);
    }

    /**
     * 通知をステータスバーに表示するか確認します
     * @return true:表示する, false:しない
     */
    public boolean canNotifyOnNotificationBar() {
        // Unlike the suppress flag, this one is read as stored, so it is off until the user
        // enables it.
        return mSharedPreferences.getBoolean(Keys.KEY_SHOW_ON_NOTIFICATION_BAR.getName(), false);
    }



    /**
     * 現在のアプリバージョンで保存されたGCMのレジストレーションIDを
     * プリファレンスから取得します。
     * @return レジストレーションID。未登録またはアプリバージョンが変わった場合は空文字
     */
    public String getRegistrationId() {
        String registrationId = mSharedPreferences.getString(Keys.KEY_GCM_REG_ID.getName(), "");
        if (registrationId.isEmpty()) {
            Timber.i("Registration not found.");
            return "";
        }
        // If the app version changed since registration, treat the ID as not registered.
        int registeredVersion = mSharedPreferences.getInt(Keys.KEY_APP_VERSION.getName(), Integer.MIN_VALUE);
        int currentVersion = getAppVersion();
        if (registeredVersion != currentVersion) {
            Timber.i("App version changed.");
            return "";
        }
        return registrationId;
    }

    public void storeRegistrationId(String regId) {
        // The ID and the version code go into one editor, so they are written together.
        // getRegistrationId later compares against this exact version. commit writes
        // synchronously, unlike the apply calls in the setters above.
        final int appVersion = getAppVersion();
        Timber.i("Saving regId on app version %d", appVersion);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(Keys.KEY_GCM_REG_ID.getName(), regId);
        editor.putInt(Keys.KEY_APP_VERSION.getName(), appVersion);
        editor.commit();
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private int getAppVersion() {
        // Reads versionCode from this app's own package. NameNotFoundException is rethrown as an
        // unchecked RuntimeException, which propagates out of both getRegistrationId and
        // storeRegistrationId.
        try {
            PackageInfo packageInfo = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }


}
