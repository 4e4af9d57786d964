package jp.torsato.android.CallLogCalendar;

import com.anprosit.android.dagger.DaggerApplication;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import jp.torsato.android.CallLogCalendar.util.AppLocale;

/**
 * The application: builds the object graph from CallLogCalendarModule, keeps the system locale
 * as it was at start, which AppLocale falls back to when no language is stored, and applies the
 * stored language before any activity starts.
 */
public class CallLogCalendar extends DaggerApplication {

    private Locale mDefaultLocale;

    @Inject AppLocale mAppLocale;

    @Override
    public void onCreate() {
        mDefaultLocale = Locale.getDefault();
        super.onCreate();
        inject(this);
        mAppLocale.setLocale();
    }

    @Override
    protected List<Object> getModules() {
        return Arrays.<Object>asList(new CallLogCalendarModule());
    }

    public Locale getDefaultLocale() {
        return mDefaultLocale;
    }
}
