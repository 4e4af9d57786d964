/*
 * Lets tests install in-memory SQLite tables under a content authority, so app code reaches them
 * through the content resolver while tests write and read them directly. install registers a
 * provider through Robolectric, whose onCreate opens the database, and then runs the given CREATE
 * statements. Resolver queries, inserts, updates and deletes map to a table through table(uri). Of
 * these, only inserts made through the resolver notify observers.
 */
package jp.torsato.android.CallLogCalendar.testing;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.List;

/**
 * Stands in for one of Android's own providers (call log, SMS, calendar, contacts) in tests: an
 * in-memory SQLite database whose tables are named by the URI's first path segment, or by the
 * authority when there is none. A second path segment, as in phone_lookup/NUMBER, filters on
 * the number column.
 */
public class TableProvider extends ContentProvider {

    /**
     * Each schema holds the columns the app and these tests use; tests pass the ones they need to
     * install.
     */
    public static final String CALLS = "CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT,"
            + " presentation INTEGER DEFAULT 1, type INTEGER, duration INTEGER, date INTEGER)";
    public static final String SMS = "CREATE TABLE sms (_id INTEGER PRIMARY KEY, thread_id TEXT,"
            + " address TEXT, subject TEXT, body TEXT, type TEXT, date INTEGER)";
    public static final String CALENDARS = "CREATE TABLE calendars (_id INTEGER PRIMARY KEY,"
            + " calendar_displayName TEXT, account_name TEXT, account_type TEXT, calendar_access_level INTEGER)";
    public static final String EVENTS = "CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER,"
            + " title TEXT, description TEXT, dtstart INTEGER, dtend INTEGER, eventLocation TEXT, eventTimezone TEXT)";
    public static final String PHONE_LOOKUP = "CREATE TABLE phone_lookup (_id INTEGER PRIMARY KEY,"
            + " display_name TEXT, number TEXT, type INTEGER, label TEXT)";

    /**
     * Set in onCreate, which setupContentProvider triggers, so install can use it right after
     * setup.
     */
    private SQLiteDatabase mDatabase;

    public static TableProvider install(String authority, String... createStatements) {
        TableProvider provider = Robolectric.setupContentProvider(TableProvider.class, authority);
        for (String statement : createStatements) {
            provider.mDatabase.execSQL(statement);
        }
        return provider;
    }

    /** Adds a row: column names and values in turn. */
    public void insert(String table, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        // Arguments come in name/value pairs, and an odd count throws at i + 1. Values are stored
        // as text, such as 65 becoming "65", which SQLite converts back to a number in INTEGER
        // columns; a null value becomes the string "null".
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            values.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
        }
        // insertOrThrow throws on a failed insert instead of returning -1. Unlike insert(Uri,
        // ...), this path sends no change notification.
        mDatabase.insertOrThrow(table, null, values);
    }

    public SQLiteDatabase getDatabase() {
        return mDatabase;
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, which lasts only as long as this provider.
        mDatabase = SQLiteDatabase.create(null);
        return true;
    }

    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        return segments.isEmpty() ? uri.getAuthority() : segments.get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // With more than one path segment, as in phone_lookup/555-0100, the caller's selection is
        // replaced by number = '555-0100', and the table is still the first segment.
        if (uri.getPathSegments().size() > 1) {
            selection = "number = ?";
            selectionArgs = new String[]{uri.getLastPathSegment()};
        }
        return mDatabase.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = mDatabase.insertOrThrow(table(uri), null, values);
        // Notifies observers of this URI so that code watching it, such as the SMS service, reacts
        // to the new row.
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return mDatabase.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return mDatabase.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
