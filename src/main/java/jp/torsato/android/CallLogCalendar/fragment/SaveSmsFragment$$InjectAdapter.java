/*
 * Builds and fills SaveSmsFragment instances for the dependency graph. attach must run before the
 * other methods. It asks the Linker for bindings of the four injected fields and for the members
 * binding of DaggerFragment. getDependencies reports those bindings for graph checks. get makes a
 * fresh fragment and passes it to injectMembers, which copies each binding's value into the
 * fragment's package-visible fields and then lets the DaggerFragment binding fill the inherited
 * members.
 */
package jp.torsato.android.CallLogCalendar.fragment;

import com.anprosit.android.dagger.ui.v4.DaggerFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import jp.torsato.android.CallLogCalendar.commons.bus.provider.ApplicationBusProvider;
import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;
import jp.torsato.android.CallLogCalendar.task.SaveSmsTask;
import jp.torsato.android.CallLogCalendar.util.PremiumUtil;

/**
 * A {@link Binding} to inject members for {@link SaveSmsFragment}.
 */
public final class SaveSmsFragment$$InjectAdapter
        extends Binding<SaveSmsFragment>
        implements Provider<SaveSmsFragment>, MembersInjector<SaveSmsFragment> {

    /**
     * These stay null until attach runs, so calling get or injectMembers before attach fails with
     * a NullPointerException on the first field.
     */
    private Binding<PreferencesHelper> mPreferencesHelper;
    private Binding<Provider<SaveSmsTask>> mSaveTaskProvider;
    private Binding<PremiumUtil> mPremiumUtil;
    private Binding<ApplicationBusProvider> mApplicationBusProvider;
    private Binding<DaggerFragment> supertype;

    public SaveSmsFragment$$InjectAdapter() {
        // The first key lets the fragment be provided, the second lets an existing fragment be
        // member-injected, and false means it is not a singleton, so each get() returns a new
        // fragment.
        super("jp.torsato.android.CallLogCalendar.fragment.SaveSmsFragment", "members/jp.torsato.android.CallLogCalendar.fragment.SaveSmsFragment", false, SaveSmsFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        mPreferencesHelper = (Binding<PreferencesHelper>) linker.requestBinding("jp.torsato.android.CallLogCalendar.helper.PreferencesHelper", SaveSmsFragment.class, getClass().getClassLoader());
        // The fragment receives a Provider rather than one task, so each save click can obtain its
        // own SaveSmsTask instance.
        mSaveTaskProvider = (Binding<Provider<SaveSmsTask>>) linker.requestBinding("javax.inject.Provider<jp.torsato.android.CallLogCalendar.task.SaveSmsTask>", SaveSmsFragment.class, getClass().getClassLoader());
        mPremiumUtil = (Binding<PremiumUtil>) linker.requestBinding("jp.torsato.android.CallLogCalendar.util.PremiumUtil", SaveSmsFragment.class, getClass().getClassLoader());
        mApplicationBusProvider = (Binding<ApplicationBusProvider>) linker.requestBinding("jp.torsato.android.CallLogCalendar.commons.bus.provider.ApplicationBusProvider", SaveSmsFragment.class, getClass().getClassLoader());
        // The two extra flags let the supertype's members binding resolve even if DaggerFragment
        // has no injectable members of its own.
        supertype = (Binding<DaggerFragment>) linker.requestBinding("members/com.anprosit.android.dagger.ui.v4.DaggerFragment", SaveSmsFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes into injectMembersBindings and getBindings stays empty, because the
        // fragment is built with its no-argument constructor and all dependencies arrive through
        // fields.
        injectMembersBindings.add(mPreferencesHelper);
        injectMembersBindings.add(mSaveTaskProvider);
        injectMembersBindings.add(mPremiumUtil);
        injectMembersBindings.add(mApplicationBusProvider);
        injectMembersBindings.add(supertype);
    }

    @Override
    public SaveSmsFragment get() {
        // Construction needs no graph values; all wiring happens in injectMembers.
        SaveSmsFragment result = new SaveSmsFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SaveSmsFragment object) {
        object.mPreferencesHelper = mPreferencesHelper.get();
        object.mSaveTaskProvider = mSaveTaskProvider.get();
        object.mPremiumUtil = mPremiumUtil.get();
        object.mApplicationBusProvider = mApplicationBusProvider.get();
        // The fragment's own fields are set first, then the inherited DaggerFragment members.
        supertype.injectMembers(object);
    }

}
