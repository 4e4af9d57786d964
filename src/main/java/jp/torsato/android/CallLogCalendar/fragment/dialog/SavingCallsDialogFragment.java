/*
 * A progress dialog with the saving_calls_dialog_message text; the user cannot cancel it, so its
 * owner must dismiss it.
 */
package jp.torsato.android.CallLogCalendar.fragment.dialog;

import jp.torsato.android.CallLogCalendar.R;

public class SavingCallsDialogFragment extends MessageDialogFragment {

    public static SavingCallsDialogFragment newInstance() {
        return withMessage(new SavingCallsDialogFragment(), R.string.saving_calls_dialog_message, true);
    }
}
