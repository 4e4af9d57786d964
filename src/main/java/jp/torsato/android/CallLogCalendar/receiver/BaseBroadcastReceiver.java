/*
 * Base for broadcast receivers that need the app locale applied: subclasses calling
 * super.onHandleIntent have mAppLocale.setLocale() run before their own handling.
 */
package jp.torsato.android.CallLogCalendar.receiver;

import android.app.Application;
import android.content.Intent;

import com.anprosit.android.dagger.receiver.DaggerBroadcastReceiver;

import javax.inject.Inject;

import jp.torsato.android.CallLogCalendar.util.AppLocale;

public abstract class BaseBroadcastReceiver extends DaggerBroadcastReceiver {

    @Inject
    AppLocale mAppLocale;

    public BaseBroadcastReceiver() {
    }

    @Override
    public void onHandleIntent(Application app, Intent intent) {
        mAppLocale.setLocale();
    }
}
