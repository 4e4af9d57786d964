/*
 * Checks the call-saving page of Main. setUp installs fake call log, calendar and contacts
 * providers, adds one incoming and one missed call, builds Main and keeps the SaveCallsFragment it
 * finds. Tests press the save button and read the fake events table and the toast, trigger the
 * guard dialogs, and use the page's checkboxes and number picker, checking the preferences they
 * write and follow. The automatic-saving checkbox is gated by a PremiumUtil field that one test
 * replaces.
 */
package jp.torsato.android.CallLogCalendar.fragment;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CallLog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import jp.torsato.android.CallLogCalendar.R;
import jp.torsato.android.CallLogCalendar.activity.Main;
import jp.torsato.android.CallLogCalendar.fragment.dialog.NoCalendarSelectedDialogFragment;
import jp.torsato.android.CallLogCalendar.fragment.dialog.PremiumDialogFragment;
import jp.torsato.android.CallLogCalendar.fragment.dialog.ReviseSettingsDialogFragment;
import jp.torsato.android.CallLogCalendar.testing.Loopers;
import jp.torsato.android.CallLogCalendar.testing.TableProvider;
import jp.torsato.android.CallLogCalendar.util.PremiumUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveCallsFragmentTest {

    /**
     * Kept so tests can query the events the save writes.
     */
    private TableProvider mCalendar;
    private SaveCallsFragment mFragment;
    private View mView;

    @Before
    public void setUp() {
        TableProvider callLog = TableProvider.install("call_log", TableProvider.CALLS);
        mCalendar = TableProvider.install("com.android.calendar", TableProvider.CALENDARS, TableProvider.EVENTS);
        // The contacts table is left empty, so no number resolves to a contact and event titles
        // fall back to the number.
        TableProvider.install("com.android.contacts", TableProvider.PHONE_LOOKUP);
        addCall(callLog, "555-0100", CallLog.Calls.INCOMING_TYPE, 1000000L);
        // The dates differ so that sorting by event start gives a fixed order: the incoming call
        // comes first.
        addCall(callLog, "555-0101", CallLog.Calls.MISSED_TYPE, 2000000L);

        FragmentActivity main = Robolectric.buildActivity(Main.class).setup().get();
        // The page is found by type, so the test does not depend on which position it holds in the
        // pager.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SaveCallsFragment) mFragment = (SaveCallsFragment) fragment;
        }
        mView = mFragment.getView();
    }

    private static void addCall(TableProvider provider, String number, int type, long date) {
        provider.insert("calls", "number", number, "type", type, "duration", 60, "date", date);
    }

    private void clickSave() {
        mView.findViewById(R.id.SaveCallLog2Calendar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savesEachCallAsAnEventAndToasts() throws Exception {
        mFragment.mPreferencesHelper.setEventFormatType(1);
        // Stores calendar 7 as the destination; the saved events are expected to carry 7 as their
        // calendar_id.
        android.preference.PreferenceManager.getDefaultSharedPreferences(mFragment.getActivity())
                .edit().putString("calendar", "7").commit();
        clickSave();
        // The toast signals that saving has finished, so the events are read only after it
        // appears.
        Loopers.idleUntil(() -> ShadowToast.getLatestToast() != null);
        Cursor events = mCalendar.getDatabase().query("events", new String[]{"calendar_id", "title"},
                null, null, null, null, "dtstart");
        assertEquals(2, events.getCount());
        events.moveToFirst();
        assertEquals(7, events.getLong(0));
        assertEquals("555-0100", events.getString(1));
        assertEquals("Calls saved to the calendar.", ShadowToast.getTextOfLatestToast());
        // The in-progress dialog should be gone once saving is done.
        assertNull(mFragment.getFragmentManager().findFragmentByTag("calls_saving_in_progress_dialog"));
    }

    @Test
    public void guardsShowDialogsInsteadOfSaving() {
        // No calendar is stored yet, so the save shows the no-calendar dialog instead of saving.
        clickSave();
        assertTrue(lastDialog() instanceof NoCalendarSelectedDialogFragment);

        mFragment.mPreferencesHelper.setEventFormatType(1);
        android.preference.PreferenceManager.getDefaultSharedPreferences(mFragment.getActivity())
                .edit().putString("calendar", "7").commit();
        mFragment.mPreferencesHelper.setEnabledSaveIncomingCall(false);
        mFragment.mPreferencesHelper.setEnabledSaveOutgoingCall(false);
        mFragment.mPreferencesHelper.setEnabledSaveMissedCall(false);
        // With a calendar set but every call type turned off, the save is expected to ask the user
        // to revise the settings instead.
        clickSave();
        assertTrue(lastDialog() instanceof ReviseSettingsDialogFragment);
    }

    @Test
    public void checkboxesAndPickerWriteAndFollowPreferences() {
        CheckBox incoming = (CheckBox) mView.findViewById(R.id.checkbox_save_incoming);
        CheckBox missed = (CheckBox) mView.findViewById(R.id.checkbox_save_missed);
        // Incoming saving is on to start with, so one tap turns it off in the preferences.
        click(incoming);
        assertFalse(mFragment.mPreferencesHelper.isEnabledSaveIncomingCall());

        mFragment.mPreferencesHelper.setEnabledSaveMissedCall(false);
        // Changing the preference directly should move the checkbox after the listener runs on the
        // main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(missed.isChecked());

        ViewGroup picker = (ViewGroup) mView.findViewById(R.id.number_picker);
        click(picker.getChildAt(2)); // "+"
        // The maximum goes from 30 to 31 after one press of "+".
        assertEquals(31, mFragment.mPreferencesHelper.getSaveCallsMaximum());
    }

    @Test
    public void automaticSavingIsPremiumOnly() {
        CheckBox automatic = (CheckBox) mView.findViewById(R.id.checkbox_automatic_saving_calls);
        click(automatic);
        // Without premium a tap shows the premium dialog and puts the checkbox back, leaving the
        // preference off.
        assertTrue(lastDialog() instanceof PremiumDialogFragment);
        assertFalse(automatic.isChecked());
        assertFalse(mFragment.mPreferencesHelper.isEnabledAutomaticSaveCalls());

        // A PremiumUtil built on a context that reports this package name is expected to allow
        // automatic saving, so the second tap sticks.
        mFragment.mPremiumUtil = new PremiumUtil(new Application() {
            @Override
            public String getPackageName() {
                return "jp.torsato.android.CallLogCalendar";
            }
        });
        click(automatic);
        assertTrue(automatic.isChecked());
        assertTrue(mFragment.mPreferencesHelper.isEnabledAutomaticSaveCalls());
    }

    private static void click(View view) {
        view.performClick();
        // Idling lets the click's listeners and any dialog transaction run before the test checks
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment lastDialog() {
        // A dialog fragment shown last is the last fragment in the manager's list.
        java.util.List<Fragment> fragments = mFragment.getFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }
}
