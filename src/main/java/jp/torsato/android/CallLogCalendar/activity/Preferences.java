/*
 * Shows the app's settings screen: a calendar picker for each call and SMS kind, an event-name
 * format entry, an app language list and a reset for the last saved call date. onCreate looks up
 * the preferences, builds the language list and registers with the application bus. The first
 * onResume starts LoadCalendarsThread, which reads the writable calendars into parallel arrays off
 * the UI thread. Back on the UI thread it fills the calendar lists and refreshes every summary.
 * After that, PreferenceChanged events from the bus refresh one summary at a time through
 * onPreferenceChanged(Keys).
 */
package jp.torsato.android.CallLogCalendar.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.anprosit.android.dagger.ActivityModule;
import com.anprosit.android.dagger.ui.DaggerPreferenceActivity;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import jp.torsato.android.CallLogCalendar.R;
import jp.torsato.android.CallLogCalendar.commons.bus.provider.ApplicationBusProvider;
import jp.torsato.android.CallLogCalendar.event.PreferenceChanged;
import jp.torsato.android.CallLogCalendar.helper.CalendarHelper;
import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;
import jp.torsato.android.CallLogCalendar.model.Calendar;
import jp.torsato.android.CallLogCalendar.util.AppLocale;
import jp.torsato.android.CallLogCalendar.util.Constants;
import jp.torsato.android.preference.TwoLinesListPreference;

public class Preferences extends DaggerPreferenceActivity {

    private final static int DIALOG_APP_LOCALE_CHANGED = 1;
    private final static int DIALOG_RESET_LAST_SAVED_CALL_DATE = 2;

    private TwoLinesListPreference defaultCalendarPref;
    private TwoLinesListPreference saveIncomingCallsCalendarPref;
    private TwoLinesListPreference saveOutgoingCallsCalendarPref;
    private TwoLinesListPreference saveMissedCallsCalendarPref;
    private TwoLinesListPreference saveIncomingSmsCalendarPref;
    private TwoLinesListPreference saveOutgoingSmsCalendarPref;
    private Preference eventNameTypePref;
    private ListPreference appLocalePref;
    private Preference lastSavedCallDateResetPref;

    private SharedPreferences mSharedPreferences;
    private Toolbar mToolBar;

    /**
     * Set at the end of onCreate, just before the bus registration, so bus events are handled only
     * once the preference fields have been looked up.
     */
    private boolean mIsReady = false;

    @Inject CalendarHelper mCalendarHelper;
    @Inject AppLocale mAppLocale;
    @Inject ApplicationBusProvider mBusProvider;
    @Inject PreferencesHelper mPreferencesHelper;

    /**
     * Filled by getCalendars on the loader thread. The plain arrays have one slot per writable
     * calendar, and the WithDefault arrays have one slot more, for the default entry at the end.
     */
    private String[] calendarEntries;
    private String[] calendarEntryValues;
    private String[] calendarEntrySubtitles;
    private String[] calendarEntriesWithDefault;
    private String[] calendarEntryValuesWithDefault;
    private String[] calendarEntrySubtitlesWithDefault;
    /**
     * Stays null until getCalendars has run. getCalendarNameFromId shows a loading label while it
     * is null.
     */
    private ArrayList<Calendar> calendarList;

    /**
     * Set by loadCalendars and never cleared, so onResume also uses it to tell that a load has
     * already started.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppLocale.setLocale();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        prepareLayout();

        addPreferencesFromResource(R.xml.preferences);

        saveIncomingCallsCalendarPref = (TwoLinesListPreference) findPreference(PreferencesHelper.Keys.KEY_CALENDAR_INCOMING.getName());
        saveOutgoingCallsCalendarPref = (TwoLinesListPreference) findPreference(PreferencesHelper.Keys.KEY_CALENDAR_OUTGOING.getName());
        saveMissedCallsCalendarPref = (TwoLinesListPreference) findPreference(PreferencesHelper.Keys.KEY_CALENDAR_MISSED.getName());
        saveIncomingSmsCalendarPref = (TwoLinesListPreference) findPreference(PreferencesHelper.Keys.KEY_CALENDAR_INCOMING_SMS.getName());
        saveOutgoingSmsCalendarPref = (TwoLinesListPreference) findPreference(PreferencesHelper.Keys.KEY_CALENDAR_OUTGOING_SMS.getName());
        defaultCalendarPref = (TwoLinesListPreference) findPreference(PreferencesHelper.Keys.KEY_CALENDAR.getName());
        eventNameTypePref = findPreference(PreferencesHelper.Keys.KEY_EVENT_NAME_TYPE.getName());
        appLocalePref = (ListPreference) findPreference(PreferencesHelper.Keys.KEY_APP_LOCALE.getName());

        // The special code and name arrays are read as pairs with the same index. These arrays
        // must have the same length and order.
        String[] specialLocaleCodes = getResources().getStringArray(R.array.special_locale_codes);
        String[] specialLocaleNames = getResources().getStringArray(R.array.special_locale_names);
        String[] locales = getResources().getStringArray(R.array.app_language_values);
        String[] localesNames = new String[locales.length];

        // Starts at 1 because slot 0 gets the system-default label after the loop.
        for(int j = 1; j < localesNames.length; ++j) {
            String s = locales[j];
            int len = s.length();
            Locale l = null;
            if (len == 2) {
                l = new Locale(s);
            } else if (len == 5) {
                String language = s.substring(0,2);
                String country = s.substring(3,5);
                l = new Locale(language, country);
            }
            // A code that is neither two nor five characters long leaves its name slot null.
            if (l != null) {
                localesNames[j] = toTitleCase(getDisplayName(l, specialLocaleCodes, specialLocaleNames));
            }
        }
        // "system default" should not be capitalized (title cased)
        localesNames[0] = getString(R.string.app_locale_settings_system_default);

        // Names and values match by index, so locales[j] is stored when localesNames[j] is picked.
        appLocalePref.setEntries(localesNames);
        appLocalePref.setEntryValues(locales);

        lastSavedCallDateResetPref = findPreference(PreferencesHelper.Keys.LAST_SAVED_CALL_DATE.getName());
        // Returning true marks the click as handled, so the preference does nothing else on that
        // click.
        lastSavedCallDateResetPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                showDialog(DIALOG_RESET_LAST_SAVED_CALL_DATE);
                return true;
            }
        });


        // Opens the PreferenceEventName screen directly. No result callback is involved.
        eventNameTypePref.setIntent(new Intent(this.getApplicationContext(), PreferenceEventName.class));

        mIsReady = true;
        // Paired with unregister in onDestroy.
        mBusProvider.get().register(this);


    }

    /**
     * Takes the first child of the content root, removes everything from the root, and puts that
     * child inside the inflated activity_prefs layout. The preference list then sits below the
     * toolbar found in that layout. The toolbar's back icon closes the activity.
     */
    private void prepareLayout() {
        ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
        View content = root.getChildAt(0);
        LinearLayout toolbarContainer = (LinearLayout) View.inflate(this, R.layout.activity_prefs, null);

        root.removeAllViews();
        toolbarContainer.addView(content);
        root.addView(toolbarContainer);

        mToolBar = (Toolbar) toolbarContainer.findViewById(R.id.toolbar);
        mToolBar.setTitle(getTitle());
        mToolBar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calendars load once per activity instance. Later resumes reuse the arrays, because
        // calendarEntries stays non-null after getCalendars runs. A resume while the first load
        // still runs finds its dialog set and starts no second one.
        if(calendarEntries == null && loadingDialog == null) {
            loadCalendars();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate so the bus keeps no reference to a destroyed
        // activity.
        mBusProvider.get().unregister(this);
    }

    @Override
    protected List<Object> getModules() {
        return Arrays.asList(
                new ActivityModule(this),
                new CallLogCalendarActivityModule()
        );
    }

    // Locales listed in the special codes use their fixed names; others use their own language and country names
    static private String getDisplayName(Locale l, String[] specialLocaleCodes, String[] specialLocaleNames) {
        // Locale.toString gives codes like "zh_TW" or "en". The special codes must be written in
        // that same form to match.
        String code = l.toString();
        for (int i = 0; i < specialLocaleCodes.length; ++i) {
            if (specialLocaleCodes[i].equals(code)) {
                return specialLocaleNames[i];
            }
        }
        StringBuilder result = new StringBuilder();
        // Each locale names itself in its own language, so the list reads the same in every app
        // language.
        result.append(l.getDisplayLanguage(l));
        if (!TextUtils.isEmpty(l.getCountry())) {
            result.append(" (");
            result.append(l.getDisplayCountry(l));
            result.append(")");
        }
        return result.toString();
    }

    static private String toTitleCase(String s) {
        // An empty name comes back unchanged, which avoids charAt(0) on an empty string.
        if (s.length() == 0) {
            return s;
        }

        // Only the first character is changed. For example "español" becomes "Español", and the
        // rest keeps its case.
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }


    /**
     * The dialog is shown before the thread starts. The thread dismisses it when loading is done.
     */
    private void loadCalendars() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading settings...");
        loadingDialog.show();
        new LoadCalendarsThread().start();
    }

    /**
     * Refreshes every summary. The language summary goes through updatePreferenceSummary directly,
     * because onPreferenceChanged(KEY_APP_LOCALE) would also open the restart dialog.
     */
    private void updateScreen() {

        onPreferenceChanged(PreferencesHelper.Keys.KEY_CALENDAR);
        onPreferenceChanged(PreferencesHelper.Keys.KEY_EVENT_NAME_TYPE);
        updatePreferenceSummary(PreferencesHelper.Keys.KEY_APP_LOCALE);
        onPreferenceChanged(PreferencesHelper.Keys.KEY_CALENDAR_INCOMING);
        onPreferenceChanged(PreferencesHelper.Keys.KEY_CALENDAR_OUTGOING);
        onPreferenceChanged(PreferencesHelper.Keys.KEY_CALENDAR_MISSED);
        onPreferenceChanged(PreferencesHelper.Keys.KEY_CALENDAR_INCOMING_SMS);
        onPreferenceChanged(PreferencesHelper.Keys.KEY_CALENDAR_OUTGOING_SMS);
        onPreferenceChanged(PreferencesHelper.Keys.LAST_SAVED_CALL_DATE);
    }

    /**
     * Needs the arrays from getCalendars, so it runs only in the UI callback posted by
     * LoadCalendarsThread. The default-calendar picker gets the plain arrays. The five picker
     * preferences for each kind get the arrays with the extra default entry.
     */
    private void presetListPreferences() {

        defaultCalendarPref.setEntries(calendarEntries);
        defaultCalendarPref.setEntryValues(calendarEntryValues);
        defaultCalendarPref.setEntriesSubtitles(calendarEntrySubtitles);
        defaultCalendarPref.setDialogTitle(R.string.select_calendar_dialog_title);

        TwoLinesListPreference[] prefs = new TwoLinesListPreference[] {
                saveIncomingCallsCalendarPref,
                saveOutgoingCallsCalendarPref,
                saveMissedCallsCalendarPref,
                saveIncomingSmsCalendarPref,
                saveOutgoingSmsCalendarPref
        };

        for (TwoLinesListPreference pref: prefs) {
            pref.setEntries(calendarEntriesWithDefault);
            pref.setEntryValues(calendarEntryValuesWithDefault);
            pref.setEntriesSubtitles(calendarEntrySubtitlesWithDefault);
            pref.setDialogTitle(R.string.select_calendar_dialog_title);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes all summaries for any request or result code.
        updateScreen();
    }

    @Subscribe
    public void onPreferenceChanged(PreferenceChanged preferenceChanged) {
        // Events that arrive before the flag is set are dropped, not queued.
        if (mIsReady) {
            onPreferenceChanged(preferenceChanged.getKey());
        }
    }

    /**
     * Both the calendar key and its save-toggle key refresh the same summary, through the
     * Constants type code that updatePreferencesSummaries maps to that preference.
     */
    public void onPreferenceChanged(PreferencesHelper.Keys key) {
        if (key.equals(PreferencesHelper.Keys.KEY_CALENDAR)) {
            // A stored id of 0 or below is shown as "no calendar selected".
            long value = mPreferencesHelper.getDestinationDefaultCalendar();
            setDefaultCalendarPreferenceSummary(defaultCalendarPref, key, value);
        } else if(key.equals(PreferencesHelper.Keys.KEY_EVENT_NAME_TYPE)) {
            int value = mPreferencesHelper.getEventFormatType();
            // Any format type other than the two named constants falls back to format 1.
            switch(value) {
                case Constants.EVENT_NAME_TYPE_WITH_TYPE:
                    eventNameTypePref.setSummary(R.string.event_name_format_2);
                    break;
                case Constants.EVENT_NAME_TYPE_CUSTOM:
                    eventNameTypePref.setSummary(R.string.event_name_format_3);
                    break;
                default:
                    eventNameTypePref.setSummary(R.string.event_name_format_1);
                    break;
            }
        } else if (key.equals(PreferencesHelper.Keys.KEY_APP_LOCALE)) {
            updatePreferenceSummary(PreferencesHelper.Keys.KEY_APP_LOCALE);
            // Every language change opens the restart dialog. The new language is applied only
            // when the app restarts from that dialog.
            showDialog(DIALOG_APP_LOCALE_CHANGED);
        } else if(key.equals(PreferencesHelper.Keys.KEY_CALENDAR_INCOMING) || key.equals(PreferencesHelper.Keys.KEY_SAVE_INCOMING)) {
            updatePreferencesSummaries(Constants.TYPE_INCOMING);
        } else if(key.equals(PreferencesHelper.Keys.KEY_CALENDAR_OUTGOING) || key.equals(PreferencesHelper.Keys.KEY_SAVE_OUTGOING)) {
            updatePreferencesSummaries(Constants.TYPE_OUTGOING);
        } else if(key.equals(PreferencesHelper.Keys.KEY_CALENDAR_MISSED) || key.equals(PreferencesHelper.Keys.KEY_SAVE_MISSED)) {
            updatePreferencesSummaries(Constants.TYPE_MISSED);
        } else if(key.equals(PreferencesHelper.Keys.KEY_CALENDAR_INCOMING_SMS) || key.equals(PreferencesHelper.Keys.KEY_SAVE_INCOMING_SMS)) {
            updatePreferencesSummaries(Constants.TYPE_INCOMING_SMS);
        } else if(key.equals(PreferencesHelper.Keys.KEY_CALENDAR_OUTGOING_SMS) || key.equals(PreferencesHelper.Keys.KEY_SAVE_OUTGOING_SMS)) {
            updatePreferencesSummaries(Constants.TYPE_OUTGOING_SMS);
        } else if(key.equals(PreferencesHelper.Keys.LAST_SAVED_CALL_DATE)) {
            // For example, 1,700,000,000,000 ms is formatted as the date and minute it stands for,
            // in the device's time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long lastSavedCallDate = mPreferencesHelper.getLastSavedCallDate();
            // The reset dialog stores 0, so after a reset this shows the default summary instead
            // of a date.
            if(lastSavedCallDate > 0) {
                lastSavedCallDateResetPref.setSummary(format.format(new Date(lastSavedCallDate)));
            } else {
                lastSavedCallDateResetPref.setSummary(getString(R.string.preference_last_saved_call_date_default_summary));
            }
        }
    }

    private static final int DONE_MENU_ID = 1000;

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a Done item. The flags that show it as an action with text need API 14 or higher.
        MenuItem item = menu.add(Menu.NONE, DONE_MENU_ID, 0, R.string.done_button);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
        item.setIcon(R.drawable.ic_action_done);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        Intent intent;
        switch (item.getItemId()) {
            case DONE_MENU_ID:
                // Done reports RESULT_OK to the calling activity.
                setResult(RESULT_OK);
                finish();
                handled = true;
                break;
            case android.R.id.home:
                intent = new Intent(this, Main.class);
                // Goes back to Main. CLEAR_TOP clears the activities above an existing Main
                // instead of adding a new one on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    private void updatePreferenceSummary(PreferencesHelper.Keys key) {

        // Only KEY_APP_LOCALE is handled here. Other keys do nothing.
        if (PreferencesHelper.Keys.KEY_APP_LOCALE.equals(key)) {
            String valueString = mPreferencesHelper.getAppLocale();
            CharSequence[] langNames = appLocalePref.getEntries();
            CharSequence[] langValues = appLocalePref.getEntryValues();
            // A null stored value is looked up as "", so indexOf never gets null. The entry values
            // must therefore contain "" for this to match.
            int selected = Arrays.asList(langValues).indexOf(valueString == null ? "" : valueString);

            if (selected < 0) {
                // A stored code that is no longer among the entry values is written back as "".
                // The summary is left as it was.
                mPreferencesHelper.setAppLocale("");
            } else {
                appLocalePref.setSummary(langNames[selected]);
            }
        }
    }

    /**
     * Maps a Constants type code to its calendar preference and key. An unknown code does nothing.
     */
    private void updatePreferencesSummaries(int type) {
        switch(type) {
            case Constants.TYPE_INCOMING:
                updateIndividualCalendarPreferenceSummary(saveIncomingCallsCalendarPref, PreferencesHelper.Keys.KEY_CALENDAR_INCOMING);
                break;
            case Constants.TYPE_OUTGOING:
                updateIndividualCalendarPreferenceSummary(saveOutgoingCallsCalendarPref, PreferencesHelper.Keys.KEY_CALENDAR_OUTGOING);
                break;
            case Constants.TYPE_MISSED:
                updateIndividualCalendarPreferenceSummary(saveMissedCallsCalendarPref, PreferencesHelper.Keys.KEY_CALENDAR_MISSED);
                break;
            case Constants.TYPE_INCOMING_SMS:
                updateIndividualCalendarPreferenceSummary(saveIncomingSmsCalendarPref, PreferencesHelper.Keys.KEY_CALENDAR_INCOMING_SMS);
                break;
            case Constants.TYPE_OUTGOING_SMS:
                updateIndividualCalendarPreferenceSummary(saveOutgoingSmsCalendarPref, PreferencesHelper.Keys.KEY_CALENDAR_OUTGOING_SMS);
                break;
            default:
                break;
        }
    }

    private void updateIndividualCalendarPreferenceSummary(Preference screenPref, PreferencesHelper.Keys keyCalendar) {
        // A missing key reads as "-1". Both "-1" and the "" stored by the default entry end up as
        // an id of -1, which shows the default summary.
        String calendarIdStr = mSharedPreferences.getString(keyCalendar.getName(), "-1");
        long calendarId = getCalendarPreferenceValue(calendarIdStr);
        if(calendarId > 0) {
            screenPref.setSummary(getString(R.string.summary_select_calendar_individual_selected, getCalendarNameFromId(calendarId)));
        } else {
            screenPref.setSummary(getString(R.string.summary_select_calendar_individual_default));
        }
    }

    /**
     * The key parameter is not used. Only calendarId decides the summary.
     */
    private void setDefaultCalendarPreferenceSummary(Preference preference, PreferencesHelper.Keys key, long calendarId) {
        if(calendarId > 0) {
            preference.setSummary(getString(R.string.summary_select_calendar_selected, getCalendarNameFromId(calendarId)));
        } else {
            preference.setSummary(getString(R.string.summary_select_calendar_no_selected));
        }
    }

    private long getCalendarPreferenceValue(String value) {
        // An empty string gives -1. Any other string goes to Long.valueOf, which throws
        // NumberFormatException if the text is not a number.
        return TextUtils.isEmpty(value) ? -1 : Long.valueOf(value);
    }

    /**
     * Returns the loading label before the calendars are loaded, and "" if no loaded calendar has
     * this id. Ids are compared as strings. The loop does not stop at a match, so if several
     * calendars share an id, the last one wins. A calendar with no display name gets the unnamed
     * label.
     */
    private String getCalendarNameFromId(long id) {
        String calendarName = "";
        String value = String.valueOf(id);

        if (calendarList == null) {
            calendarName = getString(R.string.loading_calendar);
        } else {
            for (Calendar item: calendarList) {
                if(value.equals(String.valueOf(item.getId()))) {
                    calendarName = item.getCalendarDisplayName();
                    if (calendarName == null) calendarName = getString(R.string.unnamed_calendar);
                }
            }
        }

        return calendarName;
    }


    /**
     * Runs on LoadCalendarsThread, not the UI thread. The arrays must be filled before
     * presetListPreferences reads them.
     */
    private void getCalendars() {

        calendarList = mCalendarHelper.getWritableCalendars();

        int calendarListSize = calendarList.size();
        this.calendarEntries = new String[calendarListSize];
        this.calendarEntryValues = new String[calendarListSize];
        this.calendarEntrySubtitles = new String[calendarListSize];
        this.calendarEntriesWithDefault = new String[calendarListSize + 1];
        this.calendarEntryValuesWithDefault = new String[calendarListSize + 1];
        this.calendarEntrySubtitlesWithDefault = new String[calendarListSize + 1];


        // The default entry takes the last index. For example, with 3 calendars it sits at index
        // 3, with value "" and an empty subtitle.
        this.calendarEntriesWithDefault[calendarListSize] = getString(R.string.select_default_calendar);
        this.calendarEntryValuesWithDefault[calendarListSize] = "";
        this.calendarEntrySubtitlesWithDefault[calendarListSize] = "";

        // The WithDefault arrays copy the plain arrays at the same index, so indexes 0 to size-1
        // match in both sets.
        for(int i=0; i<calendarListSize; i++) {
            Calendar item = calendarList.get(i);

            String name = item.getCalendarDisplayName();
            String value = String.valueOf(item.getId());

            calendarEntries[i] = (name != null) ? name : getString(R.string.unnamed_calendar);
            calendarEntryValues[i] = value;
            calendarEntrySubtitles[i] = item.getAccountName();

            calendarEntriesWithDefault[i] = calendarEntries[i];
            calendarEntryValuesWithDefault[i] = calendarEntryValues[i];
            calendarEntrySubtitlesWithDefault[i] = item.getAccountName();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Called through showDialog. The activity keeps each dialog it creates and shows the same
     * instance again later. An unknown id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case DIALOG_APP_LOCALE_CHANGED:
                dialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.app_locale_change_dialog_title)
                        .setMessage(R.string.app_locale_change_dialog_body)
                        .setPositiveButton(R.string.app_locale_restart_button,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Gets the package's launch intent and starts it with
                                        // CLEAR_TOP. This restarts the app's entry screen so the
                                        // new language takes effect. The current screen is not
                                        // finished here.
                                        Intent i = getBaseContext().getPackageManager()
                                                .getLaunchIntentForPackage( getBaseContext().getPackageName() );
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(i);
                                    }})
                        .setNegativeButton(R.string.app_locale_ignore_button,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }})
                        .create();
                break;
            case DIALOG_RESET_LAST_SAVED_CALL_DATE:
                dialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.preference_last_saved_call_date)
                        .setMessage(R.string.preference_dialog_last_saved_call_date)
                        .setPositiveButton(R.string.preference_dialog_last_saved_call_date_positive,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Stores 0 as the last saved call date. The summary shows
                                        // the default text whenever the stored value is 0 or
                                        // below.
                                        mPreferencesHelper.setLastSavedCallDate(0);
                                    }})
                        .setNegativeButton(R.string.preference_dialog_last_saved_call_date_negative,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }})
                        .create();
                break;
            default:
                dialog = null;
                break;
        }
        return dialog;
    }

    /**
     * Keeps the calendar query off the UI thread. All widget updates are posted back to the UI
     * thread through runOnUiThread.
     */
    private class LoadCalendarsThread extends Thread {

        @Override
        public void run() {
            getCalendars();

            Preferences.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is dismissed only if it is still showing, because it may already
                    // be gone.
                    if(loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                    // The lists are filled before updateScreen, so the calendar summaries find
                    // calendarList loaded.
                    presetListPreferences();
                    updateScreen();
                }
            });

        }
    }
}
