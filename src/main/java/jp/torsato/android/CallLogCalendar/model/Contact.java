package jp.torsato.android.CallLogCalendar.model;

import android.content.res.Resources;
import android.provider.ContactsContract;

/**
 * A contact's phone number as the contacts provider gives it: the type is one of
 * ContactsContract's phone types, and type 0 (custom) takes its text from the label.
 */
public class Contact {

    private long id;
    private String name;
    private String number;
    private int type;
    private String label;

    public Contact(long id, String name, String number, int type, String label) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.type = type;
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    /**
     * The type's name comes from the given resources. For the custom type, the stored label is
     * shown instead.
     */
    public String getLabel(Resources resources) {
        return ContactsContract.CommonDataKinds.Phone.getTypeLabel(resources, type, label).toString();
    }
}
