/*
 * Connects SaveCallsFragment to a Dagger object graph, both as a way to create the fragment and as
 * a way to fill the fields of an existing one. The constructor registers the keys. attach asks the
 * Linker for bindings of the four injected fields and of the superclass members, getDependencies
 * reports those same bindings, and get or injectMembers copy their values into a fragment. attach
 * must run before get or injectMembers, because every binding field stays null until then.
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
import jp.torsato.android.CallLogCalendar.task.SaveCallsTask;
import jp.torsato.android.CallLogCalendar.util.PremiumUtil;

/**
 * A binding representing the injected constructor and fields of {@link SaveCallsFragment}.
 */
public final class SaveCallsFragment$$InjectAdapter extends Binding<SaveCallsFragment>
        implements Provider<SaveCallsFragment>, MembersInjector<SaveCallsFragment> {
    private Binding<PreferencesHelper> mPreferencesHelper;
    private Binding<Provider<SaveCallsTask>> mSaveTaskProvider;
    private Binding<PremiumUtil> mPremiumUtil;
    private Binding<ApplicationBusProvider> mApplicationBusProvider;
    private Binding<DaggerFragment> supertype;

    /**
     * Creates a binding for {@link SaveCallsFragment}, injecting fields
     * from the constructor, if any.
     */
    public SaveCallsFragment$$InjectAdapter() {
        // The first string is the key for providing a fragment and the second, with the "members/"
        // prefix, is the key for injecting one; false marks the binding as not a singleton.
        super(
                "jp.torsato.android.CallLogCalendar.fragment.SaveCallsFragment",
                "members/jp.torsato.android.CallLogCalendar.fragment.SaveCallsFragment",
                false,
                SaveCallsFragment.class
        );
    }

    /**
     * Links pointers to the other injects
     */
    @Override
    public void attach(Linker linker) {
        mPreferencesHelper = (Binding<PreferencesHelper>) linker.requestBinding(
                "jp.torsato.android.CallLogCalendar.helper.PreferencesHelper",
                SaveCallsFragment.class,
                getClass().getClassLoader()
        );
        // The key names the Provider type itself, so the fragment receives a provider it can ask
        // for tasks on demand rather than one task fixed at injection time.
        mSaveTaskProvider = (Binding<Provider<SaveCallsTask>>) linker.requestBinding(
                "javax.inject.Provider<jp.torsato.android.CallLogCalendar.task.SaveCallsTask>",
                SaveCallsFragment.class,
                getClass().getClassLoader()
        );
        mPremiumUtil = (Binding<PremiumUtil>) linker.requestBinding(
                "jp.torsato.android.CallLogCalendar.util.PremiumUtil",
                SaveCallsFragment.class,
                getClass().getClassLoader()
        );
        mApplicationBusProvider = (Binding<ApplicationBusProvider>) linker.requestBinding(
                "jp.torsato.android.CallLogCalendar.commons.bus.provider.ApplicationBusProvider",
                SaveCallsFragment.class,
                getClass().getClassLoader()
        );
        // The "members/" key asks only for the superclass's field injector, not for a way to
        // construct a DaggerFragment.
        supertype = (Binding<DaggerFragment>) linker.requestBinding(
                "members/com.anprosit.android.dagger.ui.v4.DaggerFragment",
                SaveCallsFragment.class,
                getClass().getClassLoader(),
                false, true
        );
    }

    /**
     * Adds the dependencies of this type to {@code injectMembersBindings}.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All five bindings are reported as members-injection dependencies and none as
        // getBindings, since construction itself needs no injected arguments.
        injectMembersBindings.add(mPreferencesHelper);
        injectMembersBindings.add(mSaveTaskProvider);
        injectMembersBindings.add(mPremiumUtil);
        injectMembersBindings.add(mApplicationBusProvider);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully injected instance
     */
    @Override
    public SaveCallsFragment get() {
        // The fragment is built with its no-argument constructor, so every dependency arrives
        // through injectMembers.
        SaveCallsFragment result = new SaveCallsFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects members for the supplied {@link SaveCallsFragment} instance
     */
    @Override
    public void injectMembers(SaveCallsFragment object) {
        // Each field is filled from its binding's get() at injection time, so the fragment holds
        // resolved values, or the provider itself for the task.
        object.mPreferencesHelper = mPreferencesHelper.get();
        object.mSaveTaskProvider = mSaveTaskProvider.get();
        object.mPremiumUtil = mPremiumUtil.get();
        object.mApplicationBusProvider = mApplicationBusProvider.get();
        // Superclass members are injected after the four subclass fields.
        supertype.injectMembers(object);
    }
}
