/*
 * Applies the app's display language from the stored preference, and falls back to the
 * application's default locale when no preference is stored. The public setLocale reads the
 * preference. The String overload parses it into a Locale, and the Locale overload makes that the
 * JVM default and pushes it into the given context's resource configuration.
 */
package jp.torsato.android.CallLogCalendar.util;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

import jp.torsato.android.CallLogCalendar.CallLogCalendar;
import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;

import timber.log.Timber;

public class AppLocale {

    private Application mApplication;

    private PreferencesHelper mPreferencesHelper;

    public AppLocale(Application application, PreferencesHelper preferencesHelper) {

        mApplication = application;
        mPreferencesHelper = preferencesHelper;
    }

    public void setLocale() {

        String prefLocale = mPreferencesHelper.getAppLocale();
        // TextUtils.isEmpty treats null and "" alike, so both take the default branch. The cast
        // requires mApplication to be a CallLogCalendar.
        if (TextUtils.isEmpty(prefLocale)) {
            // no preference: use the application's default locale
            setLocale(mApplication.getApplicationContext(), ((CallLogCalendar) mApplication).getDefaultLocale());

        } else {
            // set the preferred locale
            setLocale(mApplication, prefLocale);
        }
    }

    private void setLocale(Context baseContext, String localeString) {

        Timber.d("set locale: %s", localeString);

        Locale locale;
        // Only 2- and 5-character strings are accepted. Index 2 of a 5-character string is
        // skipped, so any separator works: "pt_BR" gives language "pt" and country "BR".
        int length = localeString.length();
        if (length == 2) { /* e.g. "ja" */
            locale = new Locale(localeString);
        } else if (length == 5) { /* e.g. "pt_BR" */
            String left = localeString.substring(0, 2);
            String right = localeString.substring(3, 5);
            locale = new Locale(left, right);
        } else {
            Timber.w("invalid locale");
            // Any other length leaves the current locale unchanged.
            return;
        }
        setLocale(baseContext, locale);
    }

    private void setLocale(Context baseContext, Locale locale) {

        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Updating the context's resources makes later resource lookups through it use the new
        // locale.
        baseContext.getResources().updateConfiguration(config, baseContext.getResources().getDisplayMetrics());
    }
}
