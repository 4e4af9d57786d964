/*
 * Copies recent call-log entries into the calendar on an AsyncTask worker thread, then announces
 * completion on the application bus. doInBackground stores the requested maximum in preferences,
 * fetches up to that many calls of the given types from CallsHelper, and passes each one to
 * CalendarHelper.saveCall while publishing percentage progress. onPostExecute runs on the UI
 * thread after doInBackground returns and posts SaveCallsTaskCompleted. All four helpers arrive
 * through the constructor, and the task keeps only references to them.
 */
package jp.torsato.android.CallLogCalendar.task;

import android.os.AsyncTask;

import java.util.List;

import jp.torsato.android.CallLogCalendar.commons.bus.provider.ApplicationBusProvider;
import jp.torsato.android.CallLogCalendar.event.SaveCallsTaskCompleted;
import jp.torsato.android.CallLogCalendar.helper.CalendarHelper;
import jp.torsato.android.CallLogCalendar.helper.CallsHelper;
import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;
import jp.torsato.android.CallLogCalendar.model.Call;
import jp.torsato.android.CallLogCalendar.util.ArrayUtils;

import timber.log.Timber;

public class SaveCallsTask extends AsyncTask<Integer, Integer, Void> {

    private CallsHelper mCallsHelper;

    private ApplicationBusProvider mBusProvider;

    private PreferencesHelper mPreferencesHelper;

    private CalendarHelper mCalendarHelper;

    public SaveCallsTask(CallsHelper callsHelper,
                         ApplicationBusProvider bus,
                         PreferencesHelper preferencesHelper,
                         CalendarHelper calendarHelper) {

        this.mBusProvider = bus;
        this.mCallsHelper = callsHelper;
        this.mPreferencesHelper = preferencesHelper;
        this.mCalendarHelper = calendarHelper;
    }

    /**
     * Expects params as (maximum, type, type...) with CallLog.Calls type codes, e.g. (30, 1, 3)
     * gives maxNumber 30 and types {INCOMING_TYPE, MISSED_TYPE}. At least one type is required,
     * otherwise IllegalArgumentException.
     */
    @Override
    protected Void doInBackground(Integer... params) {

        Timber.i("SaveCallsTask::doInBackground");
        if (params == null || params.length < 2) {
            throw new IllegalArgumentException("invalid number of params");
        }

        int maxNumber = params[0];
        // Drops the leading maximum and unboxes the rest: with (30, 1, 3), subarray gives {1, 3}.
        // The length check above guarantees at least one type, and toPrimitive turns any null
        // element into 0.
        int[] types = ArrayUtils.toPrimitive(ArrayUtils.subarray(params, 1,
                params.length));

        // The maximum is stored before any call is read, so it stays saved even if listing or
        // saving fails later.
        mPreferencesHelper.setSaveCallsMaximum(maxNumber);
        publishProgress(0);
        List<Call> calls = mCallsHelper.listForTypes(maxNumber, types);
        int progressMax = calls.size();
        int progressCount = 0;
        for (Call call : calls) {
            mCalendarHelper.saveCall(call);
            progressCount++;
            // Dividing as float keeps the fraction before scaling: with 3 calls the updates are
            // 33, 66 and 100. An empty list never enters the loop, so a progressMax of 0 is never
            // used as a divisor.
            publishProgress((int) ((float) progressCount / progressMax * 100));
        }
        // Sent even when no calls were found, so progress still ends at 100.
        publishProgress(100);

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        Timber.i("SaveCallsTask::onPostExecute");
        // Not reached when doInBackground throws, so an invalid parameter list posts no completion
        // event.
        mBusProvider.get().post(new SaveCallsTaskCompleted());
    }
}
