/*
 * Screen for copying SMS messages into a calendar, backed by stored preferences. Each checkbox and
 * the amount picker write their value into PreferencesHelper as soon as the user changes it.
 * onCreateView and setupCheckboxes copy the stored values back into the widgets. onCreate
 * registers the fragment on the application bus and onDestroy unregisters it; between those calls
 * it receives PreferenceChanged, which refreshes the checkboxes, and SaveSmsTaskCompleted, which
 * closes the progress dialog. A save click checks the settings, starts a new task with positional
 * parameters and shows the progress dialog under a fixed tag. The completion handler later finds
 * the dialog by that tag.
 */
package jp.torsato.android.CallLogCalendar.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.anprosit.android.dagger.ui.v4.DaggerFragment;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Provider;

import jp.torsato.android.CallLogCalendar.R;
import jp.torsato.android.CallLogCalendar.commons.bus.provider.ApplicationBusProvider;
import jp.torsato.android.CallLogCalendar.event.PreferenceChanged;
import jp.torsato.android.CallLogCalendar.event.SaveSmsTaskCompleted;
import jp.torsato.android.CallLogCalendar.fragment.dialog.NoCalendarSelectedDialogFragment;
import jp.torsato.android.CallLogCalendar.fragment.dialog.PremiumDialogFragment;
import jp.torsato.android.CallLogCalendar.fragment.dialog.ReviseSettingsDialogFragment;
import jp.torsato.android.CallLogCalendar.fragment.dialog.SavingSmsDialogFragment;
import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;
import jp.torsato.android.CallLogCalendar.helper.SmsHelper;
import jp.torsato.android.CallLogCalendar.service.LogSmsService;
import jp.torsato.android.CallLogCalendar.task.SaveSmsTask;
import jp.torsato.android.CallLogCalendar.util.PremiumUtil;
import jp.torsato.android.widget.NumberPicker;

public class SaveSmsFragment extends DaggerFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, NumberPicker.OnNumberChangedListener {

    /**
     * Shared by showProgressDialog and onSaveSmsTaskCompleted; the completion handler finds the
     * dialog to dismiss only through this tag.
     */
    private static final String FRAGMENT_TAG_PROGRESS_DIALOG = "sms_saving_in_progress_dialog";
    /**
     * The view fields are assigned in onCreateView and are null before it runs.
     */
    private NumberPicker mNumberPicker;
    private CheckBox mCheckboxSaveIncomingSms;
    private CheckBox mCheckboxSaveOutgoingSms;
    private CheckBox mCheckboxAutomaticSaveSms;

    /**
     * These are package-visible so the injection adapter can assign them, and they must be set
     * before onCreate, which uses the bus provider at once.
     */
    @Inject PreferencesHelper mPreferencesHelper;
    @Inject Provider<SaveSmsTask> mSaveTaskProvider;
    @Inject PremiumUtil mPremiumUtil;
    @Inject ApplicationBusProvider mApplicationBusProvider;

    public static SaveSmsFragment newInstance() {
        return new SaveSmsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without it neither @Subscribe method would ever
        // be called.
        mApplicationBusProvider.get().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.save_sms, container, false);

        // Setup the number picker
        mNumberPicker = (NumberPicker) view.findViewById(R.id.number_picker);
        // The user can choose between 1 and 500 messages, and the picker starts at the stored
        // maximum.
        mNumberPicker.setRange(1, 500);
        mNumberPicker.setCurrent(getSaveAmount());
        mNumberPicker.setSpeed(100L); //  set the scrolling speed
        mNumberPicker.setWrapAround(false);  //  when one end has been reached don't wrap around to the other end
        // Each change is stored at once by onNumberChanged, so the amount persists without a
        // separate save step.
        mNumberPicker.setOnNumberChangedListener(this);

        mCheckboxSaveIncomingSms = (CheckBox) view.findViewById(R.id.checkbox_save_incoming_sms);
        mCheckboxSaveOutgoingSms = (CheckBox) view.findViewById(R.id.checkbox_save_outgoing_sms);
        mCheckboxAutomaticSaveSms = (CheckBox) view.findViewById(R.id.checkbox_automatic_saving_sms);

        // The three checkbox fields must be assigned before this call, since setupCheckboxes
        // dereferences them.
        setupCheckboxes();

        // The save button
        Button saveButton = (Button) view.findViewById(R.id.SaveSms2Calendar);
        saveButton.setOnClickListener(this);

        return view;
    }

    private void setupCheckboxes() {
        // On the first call no listener is attached yet, so loading the stored states does not
        // write them back. On later calls from onPreferenceChanged, a box whose state changes
        // triggers onCheckedChanged with the value just read.
        mCheckboxSaveIncomingSms.setChecked(mPreferencesHelper.isEnabledSaveIncomingSms());
        mCheckboxSaveOutgoingSms.setChecked(mPreferencesHelper.isEnabledSaveOutgoingSms());
        mCheckboxAutomaticSaveSms.setChecked(mPreferencesHelper.isEnabledAutomaticSaveSms());

        mCheckboxSaveIncomingSms.setOnCheckedChangeListener(this);
        mCheckboxSaveOutgoingSms.setOnCheckedChangeListener(this);
        mCheckboxAutomaticSaveSms.setOnCheckedChangeListener(this);

        // Automatic saving can be toggled only while at least one message type is on. For example,
        // with both types off the box is disabled. This is re-evaluated only when setupCheckboxes
        // runs again.
        mCheckboxAutomaticSaveSms.setEnabled(mPreferencesHelper.isEnabledSaveIncomingSms()
                || mPreferencesHelper.isEnabledSaveOutgoingSms());
    }

    @Override
    public void onDestroy() {
        mApplicationBusProvider.get().unregister(this);
        super.onDestroy();
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
        case R.id.checkbox_save_incoming_sms:
            mPreferencesHelper.setEnabledSaveIncomingSms(isChecked);
            break;
        case R.id.checkbox_save_outgoing_sms:
            mPreferencesHelper.setEnabledSaveOutgoingSms(isChecked);
            break;
        case R.id.checkbox_automatic_saving_sms:
            // For a non-premium user, ticking the box shows the premium dialog and unticks it, and
            // nothing is stored. The untick re-enters this method with isChecked false, which
            // falls into the else branch and does nothing.
            if (mPremiumUtil.isPremium()) {
                mPreferencesHelper.setEnabledAutomaticSaveSms(isChecked);
                // The service watches for messages while automatic saving is on.
                if (isChecked) LogSmsService.actionStart(getActivity());
                else LogSmsService.actionStop(getActivity());
            } else {
                if (isChecked) {
                    showPremiumDialog();
                    mCheckboxAutomaticSaveSms.setChecked(false);
                }
            }
            break;
        }
    }

    @Subscribe
    public void onPreferenceChanged(PreferenceChanged preferenceChanged) {

        // Bus events can arrive while the fragment is detached or its activity is finishing, when
        // the views and the FragmentManager should not be touched.
        if (getActivity() == null || getActivity().isFinishing()) return;

        // Handle preference change
        switch (preferenceChanged.getKey()) {
        // Only the three checkbox keys refresh the UI; any other key is ignored.
        case KEY_SAVE_INCOMING_SMS:
        case KEY_SAVE_OUTGOING_SMS:
        case KEY_AUTOMATIC_SAVE_SMS:
            setupCheckboxes();
            break;
        }
    }

    private void showProgressDialog() {
        SavingSmsDialogFragment dialog = SavingSmsDialogFragment.newInstance();
        // Shown under the fixed tag so that onSaveSmsTaskCompleted can find and dismiss it.
        dialog.show(getFragmentManager().beginTransaction(), FRAGMENT_TAG_PROGRESS_DIALOG);
    }

    private void showNoCalendarSelectedDialog() {
        NoCalendarSelectedDialogFragment dialog = NoCalendarSelectedDialogFragment.newInstance();
        // No tag is given because this dialog is never looked up again.
        dialog.show(getFragmentManager().beginTransaction(), null);
    }

    private void showReviseSettingsDialog() {
        ReviseSettingsDialogFragment dialog = ReviseSettingsDialogFragment.newInstance();
        dialog.show(getFragmentManager().beginTransaction(), null);
    }

    private void showPremiumDialog() {
        PremiumDialogFragment dialog = PremiumDialogFragment.newInstance();
        dialog.show(getFragmentManager().beginTransaction(), null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.SaveSms2Calendar:
            onSaveButtonClick(v);
            return;
        }
        // Only the save button registers this listener, so any other id is treated as a
        // programming error.
        throw new IllegalStateException("should never happen");
    }

    /**
     * The checks run in order: a negative destination calendar id means no calendar is chosen,
     * then at least one message type must be enabled, and only then does the task start.
     */
    public void onSaveButtonClick(View view) {
        // Check if the user has set a default calendar.
        if (mPreferencesHelper.getDestinationDefaultCalendar() < 0L) {
            // No default calendar set, nothing to do.
            showNoCalendarSelectedDialog();
        }
        else if (!checkSaveSmsSettings()) {
            // Neither incoming nor outgoing SMS saving is enabled.
            showReviseSettingsDialog();
        } else {
            // Collect the selected amount and the message types to save
            boolean saveIncoming = mPreferencesHelper.isEnabledSaveIncomingSms();
            boolean saveOutgoing = mPreferencesHelper.isEnabledSaveOutgoingSms();

            ArrayList<Integer> saveTypes = new ArrayList<Integer>();
            // The task's parameters are positional: index 0 is the amount to save, then one entry
            // per enabled type. For example, 50 with both types enabled gives [50, TYPE_INBOX,
            // TYPE_SENT].
            saveTypes.add(mNumberPicker.getCurrent());

            if (saveIncoming) saveTypes.add(SmsHelper.TYPE_INBOX);
            if (saveOutgoing) saveTypes.add(SmsHelper.TYPE_SENT);

            // Passing a zero-length array lets toArray allocate an array of exactly the list's
            // size.
            Integer[] params = saveTypes.toArray(new Integer[0]);

            // Each click gets a fresh task from the provider rather than reusing an earlier one.
            mSaveTaskProvider.get().execute(params);

            // Inform the user that the task is running.
            showProgressDialog();
        }
    }

    /**
     * This reads the same preference that onNumberChanged writes, so the picker reopens at the
     * last chosen amount.
     */
    private int getSaveAmount() {
        return mPreferencesHelper.getSaveSmsMaximum();
    }

    /**
     * This is the same "either type enabled" rule that enables the automatic-saving checkbox.
     */
    private boolean checkSaveSmsSettings() {
        boolean saveIncoming = mPreferencesHelper.isEnabledSaveIncomingSms();
        boolean saveOutgoing = mPreferencesHelper.isEnabledSaveOutgoingSms();

        return saveIncoming || saveOutgoing;
    }

    @Subscribe
    public void onSaveSmsTaskCompleted(SaveSmsTaskCompleted saveSmsTaskCompleted) {
        // The guard has the same reason as in onPreferenceChanged: the FragmentManager and a Toast
        // context are needed below.
        if (getActivity() == null || getActivity().isFinishing()) return;

        // Dismiss the 'in progress' dialog.
        DialogFragment progressDialog = (DialogFragment) getFragmentManager()
            .findFragmentByTag(FRAGMENT_TAG_PROGRESS_DIALOG);
        // The dialog may already be gone, so null is tolerated. dismissAllowingStateLoss avoids an
        // exception if the activity state has already been saved.
        if (progressDialog != null) progressDialog.dismissAllowingStateLoss();

        // Show a toast.
        Toast.makeText(getActivity(), R.string.alert_dialog_sms_done, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNumberChanged(NumberPicker picker, int oldVal, int newVal) {
        // Every step of the picker is stored; oldVal is not needed.
        mPreferencesHelper.setSaveSmsMaximum(newVal);
    }

}
