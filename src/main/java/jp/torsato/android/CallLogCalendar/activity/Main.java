/*
 * Extends the application graph with CallLogCalendarActivityModule and injects itself first, so
 * mAppLocale is set before onCreate uses it. It then applies the stored language and only
 * afterwards inflates the layout. A FragmentPagerAdapter creates the three pages on demand by
 * position. onAttachFragment hands every welcome page its layout id, and the single menu item's id
 * is matched again when it is selected.
 */
package jp.torsato.android.CallLogCalendar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.anprosit.android.dagger.DaggerApplication;

import java.util.Arrays;

import javax.inject.Inject;

import jp.torsato.android.CallLogCalendar.R;
import jp.torsato.android.CallLogCalendar.fragment.SaveCallsFragment;
import jp.torsato.android.CallLogCalendar.fragment.SaveSmsFragment;
import jp.torsato.android.CallLogCalendar.fragment.WelcomePageFragment;
import jp.torsato.android.CallLogCalendar.util.AppLocale;

/**
 * The launcher: applies the stored language, then shows three pages, the welcome page, saving
 * calls and saving SMS; its menu opens the settings.
 */
public class Main extends FragmentActivity {

    /**
     * Id of the settings item; onCreateOptionsMenu and onOptionsItemSelected must both use this
     * constant.
     */
    private static final int SETTINGS_MENU_ID = 1000;

    @Inject AppLocale mAppLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the next line, which would otherwise find mAppLocale null.
        DaggerApplication.from(this).plus(Arrays.<Object>asList(new CallLogCalendarActivityModule())).inject(this);
        // Done before setContentView, so inflation happens after the stored language is applied.
        mAppLocale.setLocale();
        setContentView(R.layout.main);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // FragmentPagerAdapter calls getItem only for a position whose fragment the fragment
        // manager does not already hold, so restored pages are reused.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new WelcomePageFragment();
                    case 1:
                        return SaveCallsFragment.newInstance();
                    // getCount limits positions to 0 through 2, so the default branch is position
                    // 2.
                    default:
                        return SaveSmsFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Every welcome page, new or restored when the activity is recreated, gets its layout.
        if (fragment instanceof WelcomePageFragment) {
            ((WelcomePageFragment) fragment).layoutId = R.layout.welcome_page;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, SETTINGS_MENU_ID, 0, R.string.menu_settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item goes to the superclass, which returns false for items it does not handle.
        if (item.getItemId() == SETTINGS_MENU_ID) {
            startActivity(new Intent(this, Preferences.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
