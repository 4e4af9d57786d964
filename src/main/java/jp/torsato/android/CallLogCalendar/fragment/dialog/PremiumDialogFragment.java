/*
 * A dismissible alert showing the premium_dialog_message text, built through withMessage.
 */
package jp.torsato.android.CallLogCalendar.fragment.dialog;

import jp.torsato.android.CallLogCalendar.R;

public class PremiumDialogFragment extends MessageDialogFragment {

    public static PremiumDialogFragment newInstance() {
        return withMessage(new PremiumDialogFragment(), R.string.premium_dialog_message, false);
    }
}
