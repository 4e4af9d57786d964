/*
 * A plain holder that CallsHelper fills from one call-log row and CalendarHelper turns into an
 * event. Only getTypeLabel holds logic: it maps the type code to a localized label.
 */
package jp.torsato.android.CallLogCalendar.model;

import android.content.Context;
import android.location.Location;
import android.provider.CallLog;

import jp.torsato.android.CallLogCalendar.R;

/**
 * One call of the call log. The type and number presentation are CallLog.Calls' values, the
 * duration is in seconds and the date in milliseconds.
 */
public class Call {

    private long id;
    /**
     * Null when the number was empty or no contact matched it.
     */
    private Contact contact;
    private String number;
    private int numberPresentation;
    private int type;
    private long duration;
    private long date;
    /**
     * Not read from the call log: it stays null unless setLocation is called, and CalendarHelper
     * passes it on to the event.
     */
    private Location location;

    public Call() {
    }

    public void setId(long id) {
        this.id = id;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getNumberPresentation() {
        return numberPresentation;
    }

    public void setNumberPresentation(int numberPresentation) {
        this.numberPresentation = numberPresentation;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Incoming, outgoing and missed have their own labels; any other type code falls to the
     * unknown label.
     */
    public String getTypeLabel(Context context) {
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
                return context.getString(R.string.call_type_incoming);
            case CallLog.Calls.OUTGOING_TYPE:
                return context.getString(R.string.call_type_outgoing);
            case CallLog.Calls.MISSED_TYPE:
                return context.getString(R.string.call_type_missed);
            default:
                return context.getString(R.string.unknown);
        }
    }
}
