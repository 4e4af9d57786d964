/*
 * A dismissible alert showing the revise_settings_dialog_message text, built through withMessage.
 */
package jp.torsato.android.CallLogCalendar.fragment.dialog;

import jp.torsato.android.CallLogCalendar.R;

public class ReviseSettingsDialogFragment extends MessageDialogFragment {

    public static ReviseSettingsDialogFragment newInstance() {
        return withMessage(new ReviseSettingsDialogFragment(), R.string.revise_settings_dialog_message, false);
    }
}
