/*
 * Subclasses build instances through withMessage, which stores the message resource id and the
 * progress flag as arguments. onCreateDialog reads them back and chooses between an indeterminate
 * progress dialog and an alert.
 */
package jp.torsato.android.CallLogCalendar.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A dialog showing one message: with an OK button, or as a progress dialog that stays until it is
 * dismissed.
 */
public class MessageDialogFragment extends DialogFragment {

    private static final String ARG_MESSAGE = "message";
    private static final String ARG_PROGRESS = "progress";

    /**
     * Arguments rather than fields keep the message across recreation, because the fragment
     * manager restores arguments.
     */
    static <T extends MessageDialogFragment> T withMessage(T fragment, int messageId, boolean progress) {
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_MESSAGE, messageId);
        arguments.putBoolean(ARG_PROGRESS, progress);
        fragment.setArguments(arguments);
        // A progress dialog cannot be dismissed by back or an outside touch; only code can dismiss
        // it.
        fragment.setCancelable(!progress);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = getString(getArguments().getInt(ARG_MESSAGE));
        if (getArguments().getBoolean(ARG_PROGRESS)) {
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setIndeterminate(true);
            dialog.setMessage(message);
            return dialog;
        }
        // With a null listener, the OK button does nothing but close the dialog.
        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
