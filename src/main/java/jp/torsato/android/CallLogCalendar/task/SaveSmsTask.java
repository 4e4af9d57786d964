/*
 * Copies recent SMS messages into the calendar in the background and announces completion on the
 * application bus, following the same steps as the call task. doInBackground stores the SMS
 * maximum in preferences, asks SmsHelper for up to that many messages of the requested types, and
 * saves each through CalendarHelper.saveSms while reporting progress. onPostExecute then posts
 * SaveSmsTaskCompleted on the UI thread.
 */
package jp.torsato.android.CallLogCalendar.task;

import android.os.AsyncTask;

import java.util.List;

import jp.torsato.android.CallLogCalendar.commons.bus.provider.ApplicationBusProvider;
import jp.torsato.android.CallLogCalendar.event.SaveSmsTaskCompleted;
import jp.torsato.android.CallLogCalendar.helper.CalendarHelper;
import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;
import jp.torsato.android.CallLogCalendar.helper.SmsHelper;
import jp.torsato.android.CallLogCalendar.model.Sms;
import jp.torsato.android.CallLogCalendar.util.ArrayUtils;

import timber.log.Timber;

public class SaveSmsTask extends AsyncTask<Integer, Integer, Void> {

    private SmsHelper mSmsHelper;

    private ApplicationBusProvider mBusProvider;

    private PreferencesHelper mPreferencesHelper;

    private CalendarHelper mCalendarHelper;

    public SaveSmsTask(SmsHelper smsHelper,
                       ApplicationBusProvider applicationBusProvider,
                       PreferencesHelper preferencesHelper,
                       CalendarHelper calendarHelper) {

        this.mSmsHelper = smsHelper;
        this.mBusProvider = applicationBusProvider;
        this.mPreferencesHelper = preferencesHelper;
        this.mCalendarHelper = calendarHelper;
    }

    /**
     * params are (maximum, type, type...), e.g. (30, SmsHelper.TYPE_INBOX, SmsHelper.TYPE_SENT).
     * Fewer than two values throws IllegalArgumentException before any preference is written.
     */
    @Override
    protected Void doInBackground(Integer... params) {

        Timber.i("SaveSmsTask::doInBackground");
        if (params == null || params.length < 2) {
            throw new IllegalArgumentException("invalid number of params");
        }

        int maxNumber = params[0];
        // Everything after the first value becomes the type filter; with (30, a, b) the types are
        // {a, b}.
        int[] types = ArrayUtils.toPrimitive(ArrayUtils.subarray(params, 1, params.length));

        // Written before the messages are listed, so a later failure still leaves the new maximum
        // stored.
        mPreferencesHelper.setSaveSmsMaximum(maxNumber);
        publishProgress(0);
        List<Sms> smsList = mSmsHelper.listForTypes(maxNumber, types);
        int progressMax = smsList.size();
        int progressCount = 0;
        for (Sms sms : smsList) {
            mCalendarHelper.saveSms(sms);
            progressCount++;
            // The float cast avoids integer division: with 4 messages the updates are 25, 50, 75
            // and 100. With no messages the loop body never runs, so there is no division by zero.
            publishProgress((int) ((float) progressCount / progressMax * 100));
        }
        // Guarantees a final 100 even for an empty list.
        publishProgress(100);

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        Timber.i("SaveSmsTask::onPostExecute");
        // Only posted after a normal return from doInBackground.
        mBusProvider.get().post(new SaveSmsTaskCompleted());
    }
}
