/*
 * Base for plain services that applies the app locale in onCreate, after the parent's onCreate has
 * run.
 */
package jp.torsato.android.CallLogCalendar.service;

import com.anprosit.android.dagger.service.DaggerService;

import javax.inject.Inject;

import jp.torsato.android.CallLogCalendar.util.AppLocale;

public abstract class BaseService extends DaggerService {

    @Inject
    AppLocale mAppLocale;

    public BaseService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mAppLocale.setLocale();
    }

}
