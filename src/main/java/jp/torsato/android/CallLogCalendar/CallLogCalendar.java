package jp.torsato.android.CallLogCalendar;

import com.anprosit.android.dagger.DaggerApplication;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The application: builds the object graph from CallLogCalendarModule and keeps the system locale
 * as it was at start, which AppLocale falls back to when no language is stored.
 */
public class CallLogCalendar extends DaggerApplication {

    private Locale mDefaultLocale;

    @Override
    public void onCreate() {
        // Read first in Application.onCreate, before any activity applies a stored language, so
        // later changes to the default locale do not reach this field.
        mDefaultLocale = Locale.getDefault();
        super.onCreate();
    }

    @Override
    protected List<Object> getModules() {
        return Arrays.<Object>asList(new CallLogCalendarModule());
    }

    public Locale getDefaultLocale() {
        return mDefaultLocale;
    }
}
