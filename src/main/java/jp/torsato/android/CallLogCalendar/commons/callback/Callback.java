/*
 * Asynchronous result contract: done receives the value, error receives the failure.
 */
package jp.torsato.android.CallLogCalendar.commons.callback;

public interface Callback<T> {
    void done(T result);
    void error(Exception e);
}
