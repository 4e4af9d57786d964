/*
 * onPrepareDialogBuilder replaces ListPreference's single-choice list with a two-line adapter and
 * its own click handler. That handler maps the tapped row back to the entry value at the same
 * index. Subtitles must be set through setEntriesSubtitles before the dialog opens, one per entry
 * and in the same order.
 */
package jp.torsato.android.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * A ListPreference whose dialog shows each entry over its subtitle, and stores the chosen value as
 * ListPreference does.
 */
public class TwoLinesListPreference extends ListPreference {

    private CharSequence[] mEntriesSubtitles;

    public TwoLinesListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEntriesSubtitles(CharSequence[] entriesSubtitles) {
        mEntriesSubtitles = entriesSubtitles;
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        final CharSequence[] entries = getEntries();
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(getContext(),
                android.R.layout.simple_list_item_2, android.R.id.text1, entries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // ArrayAdapter fills text1 with the entry; the subtitle at the same position goes
                // into text2.
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(android.R.id.text2)).setText(mEntriesSubtitles[position]);
                return view;
            }
        };
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Entries and entry values are parallel arrays, so the row index picks the value.
                String value = getEntryValues()[which].toString();
                // The change listener can veto the choice; the stored value then stays as it was.
                if (callChangeListener(value)) {
                    setValue(value);
                }
                dialog.dismiss();
            }
        });
        // There is no OK button: a tap on a row both chooses the value and closes the dialog.
        builder.setPositiveButton(null, null);
    }
}
