package jp.torsato.android.CallLogCalendar.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.torsato.android.CallLogCalendar.model.Sms;

import timber.log.Timber;

public class SmsHelper {
    public static final String COL_ADDRESS = "address";
    public static final String COL_BODY = "body";
    public static final String COL_DATE = "date";
    public static final String COL_SUBJECT = "subject";
    public static final String COL_THREAD_ID = "thread_id";
    public static final String COL_TYPE = "type";
    public static final String URI_CONTENT_SMS = "content://sms";
    /**
     * Every query sorts by date descending, so the first cursor row is the newest message and a
     * list limit keeps the newest ones.
     */
    public static final String ORDER_DATE_DESC = COL_DATE + " DESC";

    public static final int TYPE_INBOX = 1;
    public static final int TYPE_SENT = 2;

    /**
     * When this is passed as max, the row counter in the list methods cannot reach it before the
     * cursor ends, so all matching rows are returned.
     */
    public static final int NO_LIMIT = Integer.MAX_VALUE;

    /**
     * createModelFromCursor reads each of these columns by name, so any query it serves must
     * include all of them. debugColumns queries every column instead.
     */
    private static final String[] projection = new String[]{
            BaseColumns._ID,
            COL_THREAD_ID,
            COL_ADDRESS,
            COL_SUBJECT,
            COL_BODY,
            COL_TYPE,
            COL_DATE
    };

    private Context context;
    private ContactsHelper contactsHelper;

    public SmsHelper(Context context) {
        this.context = context;
        this.contactsHelper = new ContactsHelper(context);
    }

    /**
     * Logs every column name, along with the values of the newest row when one exists. A null query
     * result logs nothing.
     */
    public void debugColumns() {
        Uri smsUri = Uri.parse(URI_CONTENT_SMS);
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(smsUri, null, null, null, ORDER_DATE_DESC);
        if (cursor == null) {
            return;
        }

        boolean hasData = false;
        // hasData guards getString, which needs a current row. With an empty table, only the
        // column names are logged.
        if (cursor.moveToFirst()) {
            hasData = true;
        }

        Timber.i("listing column for uri= %s", smsUri);
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            Timber.i("column %d = %s", i, cursor.getColumnName(i));
            if (hasData) {
                Timber.i("values %d = %s", i, cursor.getString(i));
            }
        }
        cursor.close();
    }

    public Sms getLastElement() {
        Uri smsUri = Uri.parse(URI_CONTENT_SMS);
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(smsUri,
                projection,
                null,
                null,
                ORDER_DATE_DESC);

        Sms sms = null;
        if (cursor != null) {
            // Returns null both when the query yields no cursor and when it has no rows.
            if (cursor.moveToFirst()) {
                sms = createModelFromCursor(cursor);
            }
            cursor.close();
        }
        return sms;
    }

    public List<Sms> list(int max) {
        List<Sms> smsList = new ArrayList<>();

        Uri smsUri = Uri.parse(URI_CONTENT_SMS);
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(smsUri,
                projection,
                null,
                null,
                ORDER_DATE_DESC);

        if (cursor != null) {
            int count = 0;
            // The limit is checked after each add. So the list holds exactly max rows for a max of
            // one or more, and a query with any rows always yields at least one.
            while (cursor.moveToNext()) {
                smsList.add(createModelFromCursor(cursor));
                if (++count >= max) {
                    break;
                }
            }
            cursor.close();
        }
        return smsList;
    }

    /**
     * @param max 最大取得数
     * @param type {@link #TYPE_INBOX} or {@link #TYPE_SENT}
     */
    public List<Sms> listForType(int max, int type) {
        List<Sms> smsList = new ArrayList<>();

        Uri smsUri = Uri.parse(URI_CONTENT_SMS);
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(smsUri,
                projection,
                COL_TYPE + "=?",
                new String[] { String.valueOf(type) },
                ORDER_DATE_DESC);

        if (cursor != null) {
            int count = 0;
            while (cursor.moveToNext()) {
                smsList.add(createModelFromCursor(cursor));
                if (++count >= max) {
                    break;
                }
            }
            cursor.close();
        }

        return smsList;
    }

    /**
     * @param max 最大取得数
     * @param types 複数取得する場合は、maxは最大取得合計数になる
     */
    public List<Sms> listForTypes(int max, int ...types) {
        // Builds a comma list for the IN clause, so types (1, 2) give "type IN ( 1,2 )". The ints
        // are written as literals, and max caps the combined count rather than each type's count.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < types.length; i++) {
            sb.append(types[i]);
            if (i+1 < types.length) {
                sb.append(",");
            }
        }
        String args = sb.toString();

        List<Sms> smsList = new ArrayList<>();
        Uri smsUri = Uri.parse(URI_CONTENT_SMS);
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(smsUri,
                projection,
                COL_TYPE + " IN ( "+args+" )",
                null,
                ORDER_DATE_DESC);

        if (cursor != null) {
            int count = 0;
            while (cursor.moveToNext()) {
                smsList.add(createModelFromCursor(cursor));
                if (++count >= max) {
                    break;
                }
            }
            cursor.close();
        }

        return smsList;
    }

    private Sms createModelFromCursor(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndex(BaseColumns._ID));
        String threadId = cursor.getString(cursor.getColumnIndex(COL_THREAD_ID));
        String address = cursor.getString(cursor.getColumnIndex(COL_ADDRESS));
        String subject = cursor.getString(cursor.getColumnIndex(COL_SUBJECT));
        long date = cursor.getLong(cursor.getColumnIndex(COL_DATE));
        String body = cursor.getString(cursor.getColumnIndex(COL_BODY));
        // The type column is read as a string and parsed to an int.
        int type = Integer.parseInt(cursor.getString(cursor.getColumnIndex(COL_TYPE)));
        Sms sms = new Sms(id, threadId, address, subject, body, date, type);
        // The contact lookup runs once for each row with a non-empty address, so a long list makes
        // one ContactsHelper call per message. Rows without an address get no setContact call.
        if (!TextUtils.isEmpty(address)) {
            sms.setContact(contactsHelper.lookUpByNumber(address));
        }
        return sms;
    }
}
