package jp.torsato.android.CallLogCalendar.service;

import com.anprosit.android.dagger.service.DaggerIntentService;

import javax.inject.Inject;

import jp.torsato.android.CallLogCalendar.util.AppLocale;

public abstract class BaseIntentService extends DaggerIntentService {

    @Inject
    AppLocale mAppLocale;

    public BaseIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Applied once per service creation, before any intent is handled.
        mAppLocale.setLocale();
    }
}
