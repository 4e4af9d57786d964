/*
 * Builds the event-name settings activity and checks that choosing a format radio button, or
 * typing a custom call format, is stored through the fragment's PreferencesHelper and shown in the
 * live preview. The helper is taken from the fragment itself, so what the test reads is what the
 * fragment wrote.
 */
package jp.torsato.android.CallLogCalendar.fragment;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.torsato.android.CallLogCalendar.R;
import jp.torsato.android.CallLogCalendar.activity.PreferenceEventName;
import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreferenceEventNameFragmentTest {

    @Test
    public void formatChoiceAndCustomTextAreStoredAndPreviewed() {
        PreferenceEventName activity = Robolectric.buildActivity(PreferenceEventName.class).setup().get();
        // The only fragment in this activity is the settings fragment, so index 0 is it.
        PreferencesHelper preferences = ((PreferenceEventNameFragment) activity.getSupportFragmentManager()
                .getFragments().get(0)).mPreferencesHelper;
        TextView preview = (TextView) activity.findViewById(R.id.fragment_preference_event_name_textview_preview);
        EditText customCalls = (EditText) activity.findViewById(R.id.edittext_event_name_format_calls);
        // With the default format the preview shows the sample contact's name with the number in
        // parentheses, on its own line.
        assertTrue(preview.getText().toString().contains("\nTed Mosby (+1-212-555-0100)\n"));

        activity.findViewById(R.id.radio_event_name_format_2).performClick();
        // The choice is written and the preview rebuilt only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, preferences.getEventFormatType());
        // Format 2 adds the direction to the name: "Incoming call from" for an incoming call and
        // "Outgoing call to" for an outgoing one.
        assertTrue(preview.getText().toString().contains("Incoming call from Ted Mosby (+1-212-555-0100)"));
        assertTrue(preview.getText().toString().contains("Outgoing call to Robin Scherbatsky"));
        // The custom text field is enabled only while format 3 is selected.
        assertFalse(customCalls.isEnabled());

        activity.findViewById(R.id.radio_event_name_format_3).performClick();
        assertTrue(customCalls.isEnabled());
        // In the custom text, %N is replaced by the contact's name, so the preview line is
        // expected to read "Call:", the name, then "!".
        customCalls.setText("Call: %N!");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, preferences.getEventFormatType());
        assertEquals("Call: %N!", preferences.getEventFormatCustomCalls());
        assertTrue(preview.getText().toString().contains("\nCall: Ted Mosby!\n"));
    }
}
