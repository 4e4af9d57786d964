/*
 * Stores a locale string through PreferencesHelper, runs AppLocale.setLocale, and checks that both
 * the JVM default locale and the application's resource configuration changed to match. The
 * default locale is saved before each test and restored after it, because setLocale changes it for
 * the whole process.
 */
package jp.torsato.android.CallLogCalendar.util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import jp.torsato.android.CallLogCalendar.CallLogCalendar;
import jp.torsato.android.CallLogCalendar.commons.bus.provider.ApplicationBusProvider;
import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppLocaleTest {

    /**
     * Captured when the test instance is built, before any test changes the default locale.
     */
    private final Locale mSaved = Locale.getDefault();
    private final CallLogCalendar mApp = (CallLogCalendar) RuntimeEnvironment.getApplication();
    private final PreferencesHelper mPreferences = new PreferencesHelper(mApp, new ApplicationBusProvider());

    @After
    public void restoreLocale() {
        Locale.setDefault(mSaved);
    }

    /**
     * Both checks must hold: the process-wide default locale and the locale in the application's
     * resource configuration.
     */
    private void assertApplied(String stored, Locale expected) {
        mPreferences.setAppLocale(stored);
        new AppLocale(mApp, mPreferences).setLocale();
        assertEquals(expected, Locale.getDefault());
        assertEquals(expected, mApp.getResources().getConfiguration().locale);
    }

    @Test
    public void appliesStoredLanguage() {
        assertApplied("ja", new Locale("ja"));
    }

    @Test
    public void appliesLanguageWithRegionOrFallsBackToDefault() {
        // "pt_BR" must split into language pt and region BR, and a null setting must fall back to
        // the application's getDefaultLocale().
        assertApplied("pt_BR", new Locale("pt", "BR"));
        assertApplied(null, mApp.getDefaultLocale());
    }
}
