/*
 * Carries no data; the class type alone is the message.
 */
package jp.torsato.android.CallLogCalendar.event;

public class SaveCallsTaskCompleted {

    public SaveCallsTaskCompleted() {
    }
}
