/*
 * Finds the contact behind a phone number through the contacts provider's PhoneLookup filter. It
 * returns the first match's id, name, number, phone type and label.
 */
package jp.torsato.android.CallLogCalendar.helper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import jp.torsato.android.CallLogCalendar.model.Contact;

public class ContactsHelper {

    private static final String[] projection = new String[]{
            ContactsContract.PhoneLookup._ID,
            ContactsContract.PhoneLookup.DISPLAY_NAME,
            ContactsContract.PhoneLookup.NUMBER,
            ContactsContract.PhoneLookup.TYPE,
            ContactsContract.PhoneLookup.LABEL
    };

    private Context context;

    public ContactsHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns the contact whose phone number matches, or null when none does.
     */
    public Contact lookUpByNumber(String number) {
        // The number becomes a path segment, so it is URI-encoded; otherwise characters such as #
        // or / would change the path.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

        Contact contact = null;
        if (cursor != null) {
            // When several contacts share the number, only the first row is used.
            if (cursor.moveToFirst()) {
                contact = new Contact(
                        cursor.getLong(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID)),
                        cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)),
                        cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.NUMBER)),
                        cursor.getInt(cursor.getColumnIndex(ContactsContract.PhoneLookup.TYPE)),
                        cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.LABEL)));
            }
            cursor.close();
        }
        // Null both when the cursor is null and when nothing matched.
        return contact;
    }
}
