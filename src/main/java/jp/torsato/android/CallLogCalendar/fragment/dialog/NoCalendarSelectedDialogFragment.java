/*
 * A dismissible alert showing the no_calendar_selected_dialog_message text, built through
 * withMessage.
 */
package jp.torsato.android.CallLogCalendar.fragment.dialog;

import jp.torsato.android.CallLogCalendar.R;

public class NoCalendarSelectedDialogFragment extends MessageDialogFragment {

    public static NoCalendarSelectedDialogFragment newInstance() {
        return withMessage(new NoCalendarSelectedDialogFragment(), R.string.no_calendar_selected_dialog_message, false);
    }
}
