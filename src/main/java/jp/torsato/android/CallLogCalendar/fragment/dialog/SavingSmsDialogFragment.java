/*
 * A progress dialog with the saving_sms_dialog_message text; the user cannot cancel it, so its
 * owner must dismiss it.
 */
package jp.torsato.android.CallLogCalendar.fragment.dialog;

import jp.torsato.android.CallLogCalendar.R;

public class SavingSmsDialogFragment extends MessageDialogFragment {

    public static SavingSmsDialogFragment newInstance() {
        return withMessage(new SavingSmsDialogFragment(), R.string.saving_sms_dialog_message, true);
    }
}
