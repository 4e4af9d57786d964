/*
 * Lets the user choose among three event-name formats with radio buttons and edit custom call and
 * SMS format strings, writing each change to PreferencesHelper and refreshing a preview built by
 * EventFormatterHelper. onCreateView needs the injected helpers in place; it fills the text fields
 * from stored values, then restores the checked button. Checking that button fires
 * onCheckedChanged, which enables or disables the text fields, stores the type again and draws the
 * first preview. Any edit in either field saves both strings.
 */
package jp.torsato.android.CallLogCalendar.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.anprosit.android.dagger.ui.v4.DaggerFragment;

import javax.inject.Inject;

import jp.torsato.android.CallLogCalendar.R;
import jp.torsato.android.CallLogCalendar.helper.EventFormatterHelper;
import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;
import jp.torsato.android.CallLogCalendar.util.Constants;

public class PreferenceEventNameFragment extends DaggerFragment
        implements RadioGroup.OnCheckedChangeListener, TextWatcher {

    /**
     * Filled by member injection rather than by this class; onCreateView and both listeners
     * dereference them.
     */
    @Inject PreferencesHelper mPreferencesHelper;
    @Inject EventFormatterHelper mEventFormatterHelper;

    /**
     * Custom format inputs, enabled only while the third radio button is checked.
     */
    private EditText mEventNameFormatCustomCalls;
    private EditText mEventNameFormatCustomSms;
    private TextView mPreviewTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.fragment_preference_event_name, container, false);

        mPreviewTextView = (TextView) view.findViewById(
                R.id.fragment_preference_event_name_textview_preview);
        // Lets a long preview scroll inside the TextView instead of being cut off.
        mPreviewTextView.setMovementMethod(new ScrollingMovementMethod());

        /* イベント名を設定するラジオグループ */
        RadioGroup eventNameFormatGroup = (RadioGroup) view
                .findViewById(R.id.radio_group_event_name_format);
        // The listener is set before any button is checked, so the restore step below reaches
        // onCheckedChanged and sets up the fields and preview.
        eventNameFormatGroup.setOnCheckedChangeListener(this);
        RadioButton eventNameFormat1 = (RadioButton) view
                .findViewById(R.id.radio_event_name_format_1);
        RadioButton eventNameFormat2 = (RadioButton) view
                .findViewById(R.id.radio_event_name_format_2);
        RadioButton eventNameFormat3 = (RadioButton) view
                .findViewById(R.id.radio_event_name_format_3);

        /* カスタムしたイベント名を設定済みの場合は表示する */
        mEventNameFormatCustomCalls = (EditText) view
                .findViewById(R.id.edittext_event_name_format_calls);
        // Starts disabled; only the custom format, whether restored or chosen, enables it.
        mEventNameFormatCustomCalls.setEnabled(false);
        mEventNameFormatCustomCalls.setText(mPreferencesHelper.getEventFormatCustomCalls());
        // The stored text is loaded before the watcher is attached, so filling the field does not
        // trigger a save.
        mEventNameFormatCustomCalls.addTextChangedListener(this);

        mEventNameFormatCustomSms = (EditText) view
                .findViewById(R.id.edittext_event_name_format_sms);
        mEventNameFormatCustomSms.setEnabled(false);
        mEventNameFormatCustomSms.setText(mPreferencesHelper.getEventFormatCustomSms());
        mEventNameFormatCustomSms.addTextChangedListener(this);

        /* 以前のチェックボタンを復元 */
        switch (mPreferencesHelper.getEventFormatType()) {
            // A stored type matching no case leaves every button unchecked, so both inputs stay
            // disabled and no preview is drawn until the user picks a format.
            case Constants.EVENT_NAME_TYPE_WITHOUT_TYPE:
                eventNameFormat1.setChecked(true);
                break;
            case Constants.EVENT_NAME_TYPE_WITH_TYPE:
                eventNameFormat2.setChecked(true);
                break;
            case Constants.EVENT_NAME_TYPE_CUSTOM:
                eventNameFormat3.setChecked(true);
                break;
        }
        return view;
    }

    /* イベント名プレビュー更新 */
    private void updatePreview() {
        // Called only after a listener has stored a change, so the formatter is asked for the
        // preview after the write.
        mPreviewTextView.setText(mEventFormatterHelper.formatPreview());
    }

    /* イベント名設定 ラジオボタン選択 */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Stores the format as one of the Constants event name types, the same values onCreateView
        // reads back to restore the check.
        switch (checkedId) {
            // Formats 1 and 2 both lock the custom inputs; they differ only in the type stored.
            case R.id.radio_event_name_format_1:
                mEventNameFormatCustomCalls.setEnabled(false);
                mEventNameFormatCustomSms.setEnabled(false);
                mPreferencesHelper.setEventFormatType(Constants.EVENT_NAME_TYPE_WITHOUT_TYPE);
                break;
            case R.id.radio_event_name_format_2:
                mEventNameFormatCustomCalls.setEnabled(false);
                mEventNameFormatCustomSms.setEnabled(false);
                mPreferencesHelper.setEventFormatType(Constants.EVENT_NAME_TYPE_WITH_TYPE);
                break;
            case R.id.radio_event_name_format_3:
                // Only the custom format unlocks both inputs for editing.
                mEventNameFormatCustomCalls.setEnabled(true);
                mEventNameFormatCustomSms.setEnabled(true);
                mPreferencesHelper.setEventFormatType(Constants.EVENT_NAME_TYPE_CUSTOM);
                mPreferencesHelper.setEventFormatCustomCalls(mEventNameFormatCustomCalls.getText().toString());
                break;
        }
        // Runs for every checked id, including one that matches no case above.
        updatePreview();
    }

    /**
     * Left empty; only afterTextChanged acts on edits.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The same watcher serves both fields and does not check which one changed, so both
        // strings are saved on every edit.
        mPreferencesHelper.setEventFormatCustomCalls(mEventNameFormatCustomCalls.getText().toString());
        mPreferencesHelper.setEventFormatCustomSms(mEventNameFormatCustomSms.getText().toString());
        // The preview refreshes only after both saves, so it is built after the new text is
        // stored.
        updatePreview();
    }
}
