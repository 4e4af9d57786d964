/*
 * Builds PreferenceEventNameFragment for Dagger and fills its two @Inject helper fields. attach()
 * must run first to resolve bindings for PreferencesHelper, EventFormatterHelper and the
 * DaggerFragment supertype. getDependencies reports all three as member-injection needs, and
 * injectMembers reads each helper binding, then lets the supertype binding fill inherited fields.
 */
package jp.torsato.android.CallLogCalendar.fragment;

import com.anprosit.android.dagger.ui.v4.DaggerFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import jp.torsato.android.CallLogCalendar.helper.EventFormatterHelper;
import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;

/**
 * A binding representing an object's inject() method, which is responsible for
 * setting all @Inject fields for that type as well as that of its superclasses.
 */
public final class PreferenceEventNameFragment$$InjectAdapter extends Binding<PreferenceEventNameFragment>
    implements Provider<PreferenceEventNameFragment>, MembersInjector<PreferenceEventNameFragment> {
  /**
   * Resolved in attach(); these stay null until then, so calling get() or injectMembers before
   * linking would throw a NullPointerException.
   */
  private Binding<PreferencesHelper> mPreferencesHelper;
  private Binding<EventFormatterHelper> mEventFormatterHelper;
  /**
   * Member-injection binding of DaggerFragment, used only to fill fields declared in the
   * superclass.
   */
  private Binding<DaggerFragment> supertype;

  public PreferenceEventNameFragment$$InjectAdapter() {
    super("jp.torsato.android.CallLogCalendar.fragment.PreferenceEventNameFragment", "members/jp.torsato.android.CallLogCalendar.fragment.PreferenceEventNameFragment", false, PreferenceEventNameFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mPreferencesHelper = (Binding<PreferencesHelper>) linker.requestBinding("jp.torsato.android.CallLogCalendar.helper.PreferencesHelper", PreferenceEventNameFragment.class, getClass().getClassLoader());
    mEventFormatterHelper = (Binding<EventFormatterHelper>) linker.requestBinding("jp.torsato.android.CallLogCalendar.helper.EventFormatterHelper", PreferenceEventNameFragment.class, getClass().getClassLoader());
    // Requested with mustHaveInjections false, so linking still succeeds if DaggerFragment
    // declares no @Inject fields.
    supertype = (Binding<DaggerFragment>) linker.requestBinding("members/com.anprosit.android.dagger.ui.v4.DaggerFragment", PreferenceEventNameFragment.class, getClass().getClassLoader(), /*  mustHaveInjections */ false, /*library */ true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the member set because none is needed to construct the fragment, only to
    // populate it.
    injectMembersBindings.add(mPreferencesHelper);
    injectMembersBindings.add(mEventFormatterHelper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PreferenceEventNameFragment get() {
    PreferenceEventNameFragment result = new PreferenceEventNameFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PreferenceEventNameFragment object) {
    object.mPreferencesHelper = mPreferencesHelper.get();
    object.mEventFormatterHelper = mEventFormatterHelper.get();
    // Inherited @Inject fields are left to the supertype binding; this adapter sets only the two
    // fields it declares.
    supertype.injectMembers(object);
  }

}
