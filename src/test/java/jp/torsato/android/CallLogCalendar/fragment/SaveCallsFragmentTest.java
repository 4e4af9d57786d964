package jp.torsato.android.CallLogCalendar.fragment;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CallLog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import jp.torsato.android.CallLogCalendar.R;
import jp.torsato.android.CallLogCalendar.activity.Main;
import jp.torsato.android.CallLogCalendar.fragment.dialog.NoCalendarSelectedDialogFragment;
import jp.torsato.android.CallLogCalendar.fragment.dialog.ReviseSettingsDialogFragment;
import jp.torsato.android.CallLogCalendar.testing.TableProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveCallsFragmentTest {

    private TableProvider mCalendar;
    private SaveCallsFragment mFragment;
    private View mView;

    @Before
    public void setUp() {
        TableProvider callLog = TableProvider.install("call_log", TableProvider.CALLS);
        mCalendar = TableProvider.install("com.android.calendar", TableProvider.CALENDARS, TableProvider.EVENTS);
        TableProvider.install("com.android.contacts", TableProvider.PHONE_LOOKUP);
        addCall(callLog, "555-0100", CallLog.Calls.INCOMING_TYPE, 1000000L);
        addCall(callLog, "555-0101", CallLog.Calls.MISSED_TYPE, 2000000L);

        FragmentActivity main = Robolectric.buildActivity(Main.class).setup().get();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SaveCallsFragment) mFragment = (SaveCallsFragment) fragment;
        }
        mView = mFragment.getView();
    }

    private static void addCall(TableProvider provider, String number, int type, long date) {
        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("type", type);
        values.put("duration", 60);
        values.put("date", date);
        provider.getDatabase().insert("calls", null, values);
    }

    private void clickSave() {
        mView.findViewById(R.id.SaveCallLog2Calendar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savesEachCallAsAnEventAndToasts() throws Exception {
        mFragment.mPreferencesHelper.setEventFormatType(1);
        android.preference.PreferenceManager.getDefaultSharedPreferences(mFragment.getActivity())
                .edit().putString("calendar", "7").commit();
        clickSave();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Cursor events = mCalendar.getDatabase().query("events", new String[]{"calendar_id", "title"},
                null, null, null, null, "dtstart");
        assertEquals(2, events.getCount());
        events.moveToFirst();
        assertEquals(7, events.getLong(0));
        assertEquals("555-0100", events.getString(1));
        assertEquals("Calls saved to the calendar.", ShadowToast.getTextOfLatestToast());
        assertNull(mFragment.getFragmentManager().findFragmentByTag("calls_saving_in_progress_dialog"));
    }

    @Test
    public void guardsShowDialogsInsteadOfSaving() {
        clickSave();
        assertTrue(lastDialog() instanceof NoCalendarSelectedDialogFragment);

        mFragment.mPreferencesHelper.setEventFormatType(1);
        android.preference.PreferenceManager.getDefaultSharedPreferences(mFragment.getActivity())
                .edit().putString("calendar", "7").commit();
        mFragment.mPreferencesHelper.setEnabledSaveIncomingCall(false);
        mFragment.mPreferencesHelper.setEnabledSaveOutgoingCall(false);
        mFragment.mPreferencesHelper.setEnabledSaveMissedCall(false);
        clickSave();
        assertTrue(lastDialog() instanceof ReviseSettingsDialogFragment);
    }

    private Fragment lastDialog() {
        java.util.List<Fragment> fragments = mFragment.getFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }
}
