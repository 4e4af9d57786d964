/*
 * All three list methods go through query, which reads CallLog.Calls newest first with an optional
 * selection and stops after max rows. Each row becomes a Call. Any call with a number costs one
 * extra contacts query through ContactsHelper.
 */
package jp.torsato.android.CallLogCalendar.helper;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.provider.CallLog;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.torsato.android.CallLogCalendar.model.Call;

/**
 * Reads the call log, newest first, each call with its contact.
 */
public class CallsHelper {

    /**
     * Newest first, so the cap in query keeps the most recent calls.
     */
    private static final String ORDER_DATE_DESC = CallLog.Calls.DATE + " DESC";

    private static final String[] projection = new String[]{
            BaseColumns._ID,
            CallLog.Calls.NUMBER,
            CallLog.Calls.NUMBER_PRESENTATION,
            CallLog.Calls.TYPE,
            CallLog.Calls.DURATION,
            CallLog.Calls.DATE
    };

    private Context context;
    private ContactsHelper contactsHelper;

    public CallsHelper(Context context) {
        this.context = context;
        this.contactsHelper = new ContactsHelper(context);
    }

    public List<Call> list(int max) {
        return query(max, null, null);
    }

    /**
     * The calls after the given date, in milliseconds.
     */
    public List<Call> listSince(long date) {
        // Integer.MAX_VALUE lifts the cap. The test is strictly later, so a call dated exactly
        // date is left out.
        return query(Integer.MAX_VALUE, CallLog.Calls.DATE + " > ?", new String[]{String.valueOf(date)});
    }

    /**
     * @param max the most calls returned, of all the types together
     * @param types CallLog.Calls type codes
     */
    public List<Call> listForTypes(int max, int... types) {
        String[] args = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = String.valueOf(types[i]);
        }
        // One placeholder per type: types 1 and 3 give TYPE IN (?,?) with the arguments "1" and
        // "3".
        String placeholders = TextUtils.join(",", Collections.nCopies(types.length, "?"));
        return query(max, CallLog.Calls.TYPE + " IN (" + placeholders + ")", args);
    }

    private List<Call> query(int max, String selection, String[] selectionArgs) {
        List<Call> calls = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                projection, selection, selectionArgs, ORDER_DATE_DESC);

        if (cursor != null) {
            // The size test runs first, so no row past max is read; a max of 0 gives an empty
            // list.
            while (calls.size() < max && cursor.moveToNext()) {
                calls.add(createModelFromCursor(cursor));
            }
            cursor.close();
        }
        return calls;
    }

    private Call createModelFromCursor(Cursor cursor) {
        Call call = new Call();
        call.setId(cursor.getLong(cursor.getColumnIndex(BaseColumns._ID)));
        call.setNumber(cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)));
        call.setNumberPresentation(cursor.getInt(cursor.getColumnIndex(CallLog.Calls.NUMBER_PRESENTATION)));
        call.setType(cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE)));
        call.setDuration(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION)));
        call.setDate(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE)));
        // A null or empty number skips the lookup and leaves the contact null.
        if (!TextUtils.isEmpty(call.getNumber())) {
            call.setContact(contactsHelper.lookUpByNumber(call.getNumber()));
        }
        return call;
    }
}
