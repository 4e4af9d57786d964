/*
 * Lets the user pick how many calls to save (1 to 500) and which call types to save (incoming,
 * outgoing, missed), toggle automatic saving and location saving, and start a save. Every checkbox
 * or picker change is written straight to PreferencesHelper. PreferenceChanged events from the
 * application bus read those preferences back into the checkboxes. The save button checks that a
 * calendar and at least one call type are set, then runs a SaveCallsTask and shows a progress
 * dialog, which the SaveCallsTaskCompleted event closes. The fragment is on the bus from onCreate
 * until onDestroy.
 */
package jp.torsato.android.CallLogCalendar.fragment;

import android.os.Bundle;
import android.provider.CallLog;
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
import jp.torsato.android.CallLogCalendar.event.SaveCallsTaskCompleted;
import jp.torsato.android.CallLogCalendar.fragment.dialog.NoCalendarSelectedDialogFragment;
import jp.torsato.android.CallLogCalendar.fragment.dialog.PremiumDialogFragment;
import jp.torsato.android.CallLogCalendar.fragment.dialog.ReviseSettingsDialogFragment;
import jp.torsato.android.CallLogCalendar.fragment.dialog.SavingCallsDialogFragment;
import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;
import jp.torsato.android.CallLogCalendar.task.SaveCallsTask;
import jp.torsato.android.CallLogCalendar.util.PremiumUtil;
import jp.torsato.android.widget.NumberPicker;

public class SaveCallsFragment extends DaggerFragment
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, NumberPicker.OnNumberChangedListener {

    /**
     * onSaveCallsTaskCompleted looks up the dialog shown by showProgressDialog under this tag to
     * dismiss it.
     */
    private static final String FRAGMENT_TAG_PROGRESS_DIALOG = "calls_saving_in_progress_dialog";

    @Inject
    PreferencesHelper mPreferencesHelper;

    /**
     * A task is requested from this provider on each save click.
     */
    @Inject
    Provider<SaveCallsTask> mSaveTaskProvider;

    @Inject
    PremiumUtil mPremiumUtil;

    @Inject
    ApplicationBusProvider mApplicationBusProvider;

    private NumberPicker mNumberPicker;
    private CheckBox mCheckboxSaveIncomingCalls;
    private CheckBox mCheckboxSaveOutgoingCalls;
    private CheckBox mCheckboxSaveMissedCalls;
    private CheckBox mCheckboxAutomaticSaveCalls;
    private CheckBox mCheckboxSaveLocation;

    public static SaveCallsFragment newInstance() {
        return new SaveCallsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the @Subscribe methods receiving
        // events for the whole life of the fragment, not only while its view exists.
        mApplicationBusProvider.get().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /* inflate and setup layout */
        View view = inflater.inflate(R.layout.save_calls, container, false);

        // number picker
        mNumberPicker = (NumberPicker) view.findViewById(R.id.number_picker);
        // The range limits the saved count to 1..500, and with wrap-around off the picker stops at
        // either end instead of cycling from 500 to 1.
        mNumberPicker.setRange(1, 500);
        mNumberPicker.setCurrent(getSaveAmount());
        mNumberPicker.setSpeed(100L);
        mNumberPicker.setWrapAround(false);
        // From here on, every value change is stored through onNumberChanged.
        mNumberPicker.setOnNumberChangedListener(this);

        mCheckboxSaveIncomingCalls = (CheckBox) view.findViewById(R.id.checkbox_save_incoming);
        mCheckboxSaveOutgoingCalls = (CheckBox) view.findViewById(R.id.checkbox_save_outgoing);
        mCheckboxSaveMissedCalls = (CheckBox) view.findViewById(R.id.checkbox_save_missed);
        mCheckboxAutomaticSaveCalls = (CheckBox) view.findViewById(R.id.checkbox_automatic_saving_calls);
        mCheckboxSaveLocation = (CheckBox) view.findViewById(R.id.checkbox_automatic_saving_save_location);
        // setupCheckboxes needs all five checkbox fields assigned first.
        setupCheckboxes();

        Button button_save = (Button) view.findViewById(R.id.SaveCallLog2Calendar);
        button_save.setOnClickListener(this);

        return view;
    }


    @Override
    public void onDestroy() {
        mApplicationBusProvider.get().unregister(this);
        super.onDestroy();
    }

    /**
     * On the first call, checked states are set before listeners are attached, so filling the
     * boxes does not write the same values back to preferences.
     */
    public void setupCheckboxes() {
        mCheckboxSaveIncomingCalls.setChecked(mPreferencesHelper.isEnabledSaveIncomingCall());
        mCheckboxSaveOutgoingCalls.setChecked(mPreferencesHelper.isEnabledSaveOutgoingCall());
        mCheckboxSaveMissedCalls.setChecked(mPreferencesHelper.isEnabledSaveMissedCall());

        mCheckboxAutomaticSaveCalls.setChecked(mPreferencesHelper.isEnabledAutomaticSaveCalls());
        mCheckboxSaveLocation.setChecked(mPreferencesHelper.isEnabledSaveLocations());


        mCheckboxSaveIncomingCalls.setOnCheckedChangeListener(this);
        mCheckboxSaveOutgoingCalls.setOnCheckedChangeListener(this);
        mCheckboxSaveMissedCalls.setOnCheckedChangeListener(this);
        mCheckboxAutomaticSaveCalls.setOnCheckedChangeListener(this);
        mCheckboxSaveLocation.setOnCheckedChangeListener(this);

        // Automatic saving can only be toggled while at least one call type is on; with all three
        // off, the box is disabled.
        mCheckboxAutomaticSaveCalls.setEnabled(
                mPreferencesHelper.isEnabledSaveIncomingCall()
                        || mPreferencesHelper.isEnabledSaveOutgoingCall()
                        || mPreferencesHelper.isEnabledSaveMissedCall()
        );

        // Location saving depends on automatic saving being enabled.
        mCheckboxSaveLocation.setEnabled(mPreferencesHelper.isEnabledAutomaticSaveCalls());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.checkbox_save_incoming:
                mPreferencesHelper.setEnabledSaveIncomingCall(isChecked);
                break;
            case R.id.checkbox_save_outgoing:
                mPreferencesHelper.setEnabledSaveOutgoingCall(isChecked);
                break;
            case R.id.checkbox_save_missed:
                mPreferencesHelper.setEnabledSaveMissedCall(isChecked);
                break;
            case R.id.checkbox_automatic_saving_calls:
                // Only premium users store this setting. For others, ticking it shows the premium
                // dialog and unticks the box; the untick calls this method again with isChecked
                // false, which does nothing.
                if (mPremiumUtil.isPremium()) {
                    mPreferencesHelper.setEnabledAutomaticSaveCalls(isChecked);
                } else {
                    if (isChecked) {
                        showPremiumDialog();
                        mCheckboxAutomaticSaveCalls.setChecked(false);
                    }
                }
                break;
            case R.id.checkbox_automatic_saving_save_location:
                // For non-premium users the change is not stored, and the box keeps the user's
                // state until setupCheckboxes runs again.
                if (mPremiumUtil.isPremium()) {
                    mPreferencesHelper.setEnabledSaveLocations(isChecked);
                }
                break;
        }
    }

    @Subscribe
    public void onPreferenceChanged(PreferenceChanged preferenceChanged) {
        // Events can arrive while the fragment is detached or its activity is closing; both cases
        // are ignored.
        if (getActivity() == null || getActivity().isFinishing()) return;

        // Only the five keys shown by checkboxes trigger a refresh, which also recomputes which
        // boxes are enabled.
        switch (preferenceChanged.getKey()) {
            case KEY_SAVE_INCOMING:
            case KEY_SAVE_OUTGOING:
            case KEY_SAVE_MISSED:
            case KEY_AUTOMATIC_SAVE_CALLS:
            case KEY_SAVE_LOCATION:
                setupCheckboxes();
                break;
            default:
            // nothing to do
        }
    }

    private void showProgressDialog() {
        SavingCallsDialogFragment dialog = SavingCallsDialogFragment.newInstance();
        dialog.show(getFragmentManager().beginTransaction(), FRAGMENT_TAG_PROGRESS_DIALOG);
    }

    private void showNoCalendarSelectedDialog() {
        NoCalendarSelectedDialogFragment dialog = NoCalendarSelectedDialogFragment.newInstance();
        // No tag is given because this dialog is never looked up later.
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
            case R.id.SaveCallLog2Calendar:
                onSaveButtonClick(v);
                break;
            default:
                // The save button is the only view given this listener, so any other id is treated
                // as a programming error.
                throw new IllegalStateException("should never happen");
        }
    }

    public void onSaveButtonClick(View view) {
        // Check that a calendar is set
        if (mPreferencesHelper.getDestinationDefaultCalendar() < 0) {
            showNoCalendarSelectedDialog();
            // Check that at least one save type is selected,
            // which is : incoming or outgoing or missed
        } else if (!checkSaveCallsSettings()) {
            showReviseSettingsDialog();
        } else {
            boolean saveIncoming = mPreferencesHelper.isEnabledSaveIncomingCall();
            boolean saveOutgoing = mPreferencesHelper.isEnabledSaveOutgoingCall();
            boolean saveMissed = mPreferencesHelper.isEnabledSaveMissedCall();
            ArrayList<Integer> arrayList = new ArrayList<>();

            // Index 0 holds the count and the following entries are CallLog.Calls type codes in
            // the order incoming, outgoing, missed. For example, with the picker at 50 and
            // incoming and missed on, the array is [50, INCOMING_TYPE, MISSED_TYPE], that is [50,
            // 1, 3].
            arrayList.add(mNumberPicker.getCurrent());
            if (saveIncoming) {
                arrayList.add(CallLog.Calls.INCOMING_TYPE);
            }
            if (saveOutgoing) {
                arrayList.add(CallLog.Calls.OUTGOING_TYPE);
            }
            if (saveMissed) {
                arrayList.add(CallLog.Calls.MISSED_TYPE);
            }
            Integer[] arr = arrayList.toArray(new Integer[0]);

            // A fresh task comes from the provider each time, and the progress dialog is shown
            // after the task starts.
            mSaveTaskProvider.get().execute(arr);
            showProgressDialog();
        }
    }

    private int getSaveAmount() {
        return mPreferencesHelper.getSaveCallsMaximum();
    }

    /**
     * This is the same condition that enables the automatic-saving checkbox in setupCheckboxes.
     */
    private boolean checkSaveCallsSettings() {
        boolean saveIncoming = mPreferencesHelper.isEnabledSaveIncomingCall();
        boolean saveOutgoing = mPreferencesHelper.isEnabledSaveOutgoingCall();
        boolean saveMissed = mPreferencesHelper.isEnabledSaveMissedCall();
        return saveIncoming || saveOutgoing || saveMissed;
    }

    @Subscribe
    public void onSaveCallsTaskCompleted(SaveCallsTaskCompleted saveCallsTaskCompleted) {
        if (getActivity() == null || getActivity().isFinishing()) return;

        // Close "progess dialog"
        DialogFragment progressDialog = (DialogFragment) getFragmentManager().findFragmentByTag(FRAGMENT_TAG_PROGRESS_DIALOG);
        if (progressDialog != null) {
            // dismissAllowingStateLoss avoids an exception if the fragment's state was already
            // saved. A null result, when no dialog is present under the tag, is skipped.
            progressDialog.dismissAllowingStateLoss();
        }
        // The toast is shown whether or not a progress dialog was found.
        Toast.makeText(getActivity(), R.string.alert_dialog_done, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNumberChanged(NumberPicker picker, int oldVal, int newVal) {
        // Each step is stored at once, so getSaveAmount seeds the picker with the last value the
        // next time the view is created.
        mPreferencesHelper.setSaveCallsMaximum(newVal);
    }
}
