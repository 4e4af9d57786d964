/*
 * Builds and fills a Preferences activity for the dependency graph. attach must run first: it
 * looks up one binding for each injected field of Preferences, plus one for the members of its
 * DaggerPreferenceActivity superclass, and until then those fields are null. get creates a
 * Preferences with its no-argument constructor and hands it to injectMembers. injectMembers copies
 * each resolved value into the matching field, then lets the superclass binding inject its own
 * members.
 */
package jp.torsato.android.CallLogCalendar.activity;

import com.anprosit.android.dagger.ui.DaggerPreferenceActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import jp.torsato.android.CallLogCalendar.commons.bus.provider.ApplicationBusProvider;
import jp.torsato.android.CallLogCalendar.helper.CalendarHelper;
import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;
import jp.torsato.android.CallLogCalendar.util.AppLocale;

public final class Preferences$$InjectAdapter extends Binding<Preferences> implements Provider<Preferences>, MembersInjector<Preferences> {
  private Binding<CalendarHelper> mCalendarHelper;
  private Binding<AppLocale> mAppLocale;
  private Binding<ApplicationBusProvider> mBusProvider;
  private Binding<PreferencesHelper> mPreferencesHelper;
  private Binding<DaggerPreferenceActivity> supertype;

  /**
   * Registers this binding under two keys for Preferences: the plain class name and the same name
   * with a "members/" prefix, which is used for member injection.
   */
  public Preferences$$InjectAdapter() {
    super("jp.torsato.android.CallLogCalendar.activity.Preferences", "members/jp.torsato.android.CallLogCalendar.activity.Preferences", false, Preferences.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mCalendarHelper = (Binding<CalendarHelper>) linker.requestBinding("jp.torsato.android.CallLogCalendar.helper.CalendarHelper", Preferences.class, getClass().getClassLoader());
    mAppLocale = (Binding<AppLocale>) linker.requestBinding("jp.torsato.android.CallLogCalendar.util.AppLocale", Preferences.class, getClass().getClassLoader());
    mBusProvider = (Binding<ApplicationBusProvider>) linker.requestBinding("jp.torsato.android.CallLogCalendar.commons.bus.provider.ApplicationBusProvider", Preferences.class, getClass().getClassLoader());
    mPreferencesHelper = (Binding<PreferencesHelper>) linker.requestBinding("jp.torsato.android.CallLogCalendar.helper.PreferencesHelper", Preferences.class, getClass().getClassLoader());
    // Uses the "members/" key for the superclass, so only its fields are injected and no
    // superclass instance is built.
    supertype = (Binding<DaggerPreferenceActivity>) linker.requestBinding("members/com.anprosit.android.dagger.ui.DaggerPreferenceActivity", Preferences.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five bindings are reported as member-injection dependencies, because they are set on an
    // existing object rather than passed to a constructor.
    injectMembersBindings.add(mCalendarHelper);
    injectMembersBindings.add(mAppLocale);
    injectMembersBindings.add(mBusProvider);
    injectMembersBindings.add(mPreferencesHelper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public Preferences get() {
    Preferences result = new Preferences();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(Preferences object) {
    object.mCalendarHelper = mCalendarHelper.get();
    object.mAppLocale = mAppLocale.get();
    object.mBusProvider = mBusProvider.get();
    object.mPreferencesHelper = mPreferencesHelper.get();
    // Runs after the four fields are set, so the superclass injection comes last.
    supertype.injectMembers(object);
  }
}
