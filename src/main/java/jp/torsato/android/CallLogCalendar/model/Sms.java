/*
 * A holder for one message. It is built either empty and filled by setters, or in one step by the
 * full constructor, which sets every field but the contact. getTypeLabel turns the type into a
 * received or sent label.
 */
package jp.torsato.android.CallLogCalendar.model;

import android.content.Context;

import jp.torsato.android.CallLogCalendar.R;
import jp.torsato.android.CallLogCalendar.helper.SmsHelper;

/**
 * One message of the SMS provider; the type is SmsHelper.TYPE_INBOX or TYPE_SENT and the date is
 * in milliseconds.
 */
public class Sms {

    private long id;
    private String threadId;
    private String address;
    private String subject;
    private String body;
    private long date;
    private int type;
    /**
     * Null until setContact is called, since neither constructor sets it.
     */
    private Contact contact;

    public Sms() {
    }

    public Sms(long id, String threadId, String address, String subject, String body, long date, int type) {
        this.id = id;
        this.threadId = threadId;
        this.address = address;
        this.subject = subject;
        this.body = body;
        this.date = date;
        this.type = type;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public long getDate() {
        return date;
    }

    /**
     * Only the two SmsHelper types have labels; any other value gives the unknown label.
     */
    public String getTypeLabel(Context context) {
        switch (type) {
            case SmsHelper.TYPE_INBOX:
                return context.getString(R.string.sms_type_received);
            case SmsHelper.TYPE_SENT:
                return context.getString(R.string.sms_type_sent);
            default:
                return context.getString(R.string.unknown);
        }
    }
}
