/*
 * Checks the SMS-saving page of Main. setUp installs fake SMS, calendar and contacts providers,
 * adds messages of types 1, 2 and 3, moves the pager to the third page and keeps the
 * SaveSmsFragment found there. Tests press save and read the events and toast, trigger the guard
 * dialogs, and toggle automatic saving with a premium PremiumUtil, checking the service intents it
 * starts.
 */
package jp.torsato.android.CallLogCalendar.fragment;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import jp.torsato.android.CallLogCalendar.R;
import jp.torsato.android.CallLogCalendar.activity.Main;
import jp.torsato.android.CallLogCalendar.fragment.dialog.NoCalendarSelectedDialogFragment;
import jp.torsato.android.CallLogCalendar.fragment.dialog.ReviseSettingsDialogFragment;
import jp.torsato.android.CallLogCalendar.service.LogSmsService;
import jp.torsato.android.CallLogCalendar.testing.Loopers;
import jp.torsato.android.CallLogCalendar.testing.TableProvider;
import jp.torsato.android.CallLogCalendar.util.PremiumUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveSmsFragmentTest {

    private TableProvider mCalendar;
    private SaveSmsFragment mFragment;

    @Before
    public void setUp() {
        TableProvider sms = TableProvider.install("sms", TableProvider.SMS);
        mCalendar = TableProvider.install("com.android.calendar", TableProvider.CALENDARS, TableProvider.EVENTS);
        TableProvider.install("com.android.contacts", TableProvider.PHONE_LOOKUP);
        addSms(sms, "555-0200", 1, 1000000L);
        addSms(sms, "555-0201", 2, 2000000L);
        // Only types 1 and 2 are expected to be saved, so this message checks that other types are
        // skipped.
        addSms(sms, "555-0202", 3, 3000000L); // a draft: neither inbox nor sent

        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        // The third page's fragment exists only after the pager moves there and the main looper
        // runs, so the search below needs this idle.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SaveSmsFragment) mFragment = (SaveSmsFragment) fragment;
        }
    }

    private static void addSms(TableProvider provider, String address, int type, long date) {
        provider.insert("sms", "address", address, "body", "hello", "type", type, "date", date);
    }

    private void chooseCalendar() {
        // Stores calendar 7 as the destination; saved events are expected to carry that id.
        PreferenceManager.getDefaultSharedPreferences(mFragment.getActivity())
                .edit().putString("calendar", "7").commit();
    }

    private void clickSave() {
        mFragment.getView().findViewById(R.id.SaveSms2Calendar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savesInboxAndSentMessagesAsEventsAndToasts() throws Exception {
        chooseCalendar();
        clickSave();
        // Saving ends with a toast, so the events table is read only after it appears.
        Loopers.idleUntil(() -> ShadowToast.getLatestToast() != null);
        // Ordered by dtstart, so the inbox message (date 1000000) comes before the sent one
        // (2000000); the draft at 3000000 is absent, giving a count of 2.
        Cursor events = mCalendar.getDatabase().query("events", new String[]{"calendar_id", "title"},
                null, null, null, null, "dtstart");
        assertEquals(2, events.getCount());
        events.moveToFirst();
        assertEquals(7, events.getLong(0));
        assertEquals("555-0200", events.getString(1));
        events.moveToNext();
        assertEquals("555-0201", events.getString(1));
        assertEquals("SMS saved to the calendar.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guardsShowDialogsInsteadOfSaving() {
        // No calendar is stored yet, so the no-calendar dialog is shown in place of saving.
        clickSave();
        assertTrue(lastDialog() instanceof NoCalendarSelectedDialogFragment);

        chooseCalendar();
        mFragment.mPreferencesHelper.setEnabledSaveIncomingSms(false);
        mFragment.mPreferencesHelper.setEnabledSaveOutgoingSms(false);
        clickSave();
        assertTrue(lastDialog() instanceof ReviseSettingsDialogFragment);
        // The guards must stop the save before anything reaches the calendar, so the events table
        // stays empty.
        assertEquals(0, mCalendar.getDatabase().query("events", null, null, null, null, null, null).getCount());
    }

    @Test
    public void automaticSavingStartsAndStopsTheSmsServiceWhenPaid() {
        // A PremiumUtil on a context reporting this package name is expected to let automatic
        // saving turn on.
        mFragment.mPremiumUtil = new PremiumUtil(new Application() {
            @Override
            public String getPackageName() {
                return "jp.torsato.android.CallLogCalendar";
            }
        });
        CheckBox automatic = (CheckBox) mFragment.getView().findViewById(R.id.checkbox_automatic_saving_sms);
        automatic.performClick();
        assertTrue(mFragment.mPreferencesHelper.isEnabledAutomaticSaveSms());
        // Turning automatic saving on starts LogSmsService with the START action; turning it off
        // sends STOP.
        assertEquals("jp.torsato.android.CallLogCalendar.action.START", nextService().getAction());
        automatic.performClick();
        assertEquals("jp.torsato.android.CallLogCalendar.action.STOP", nextService().getAction());
    }

    private Intent nextService() {
        // Started services are queued on the application's shadow, not the activity's.
        Intent intent = shadowOf(mFragment.getActivity().getApplication()).getNextStartedService();
        assertEquals(LogSmsService.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Fragment lastDialog() {
        List<Fragment> fragments = mFragment.getFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }
}
