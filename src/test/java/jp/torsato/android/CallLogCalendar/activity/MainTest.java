/*
 * Checks that Main shows three pager pages in a fixed order, that its options menu opens
 * Preferences, that the welcome page survives recreation, and that a stored app language is
 * applied at startup. Each test builds a fresh activity with Robolectric. Because the last test
 * can change the JVM default locale, the default captured when the test instance is built is put
 * back after each test.
 */
package jp.torsato.android.CallLogCalendar.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.util.List;
import java.util.Locale;

import jp.torsato.android.CallLogCalendar.R;
import jp.torsato.android.CallLogCalendar.commons.bus.provider.ApplicationBusProvider;
import jp.torsato.android.CallLogCalendar.fragment.SaveCallsFragment;
import jp.torsato.android.CallLogCalendar.fragment.SaveSmsFragment;
import jp.torsato.android.CallLogCalendar.fragment.WelcomePageFragment;
import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Captured at construction, before any test body runs, so it holds the locale that was in
     * force before the test touched anything.
     */
    private final Locale mSaved = Locale.getDefault();

    @After
    public void restoreLocale() {
        // Keeps a locale applied during one test from leaking into later tests that compare
        // English strings.
        Locale.setDefault(mSaved);
    }

    @Test
    public void showsThreePagesAndMenuOpensPreferences() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // The adapter count is the number of pages the pager can show, not the number of fragments
        // created so far.
        assertEquals(3, pager.getAdapter().getCount());

        // The fragment manager lists fragments in the order they were added, so index 0 is the
        // first page and index 1 the second.
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        assertTrue(fragments.get(0) instanceof WelcomePageFragment);
        // Finding the title view proves the welcome fragment inflated its own layout rather than
        // an empty view.
        assertNotNull(fragments.get(0).getView().findViewById(R.id.welcome_title));
        assertTrue(fragments.get(1) instanceof SaveCallsFragment);
        pager.setCurrentItem(2);
        // The third page's fragment is added only after the pager moves to it and the main looper
        // runs the pending work, so index 2 is read after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().getFragments().get(2) instanceof SaveSmsFragment);

        // A RoboMenu is filled by the activity's own onCreateOptionsMenu, so item 0 is whatever
        // the menu resource lists first.
        Menu menu = new RoboMenu(main);
        assertTrue(main.onCreateOptionsMenu(menu));
        main.onOptionsItemSelected(menu.getItem(0));
        // Selecting the item should start an activity rather than handle it in place, so the
        // intent is read from the shadow's queue of started activities.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Preferences.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void recreatedWelcomePageStillShowsItsLayout() {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        // Destroys the activity and rebuilds it from saved state, the path a configuration change
        // takes.
        controller.recreate();
        // After recreation the fragment is restored by the manager instead of being built again,
        // and it must still inflate its layout.
        Fragment welcome = controller.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(welcome instanceof WelcomePageFragment);
        assertNotNull(welcome.getView().findViewById(R.id.welcome_title));
    }

    @Test
    public void startsUnderTheStoredLanguage() {
        // The language is written before the activity is built, so Main reads it during creation;
        // the expected configuration locale shows it was applied to the activity's resources.
        new PreferencesHelper(RuntimeEnvironment.getApplication(), new ApplicationBusProvider()).setAppLocale("ja");
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals(new Locale("ja"), main.getResources().getConfiguration().locale);
    }
}
