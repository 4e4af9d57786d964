/*
 * Dagger binding that creates Receiver instances and injects their fields. attach requests
 * bindings for PreferencesHelper, AlarmManager and the BaseBroadcastReceiver members injector, and
 * getDependencies lists all three as members-injection dependencies. get builds a Receiver and
 * hands it to injectMembers. attach must run first, or the binding fields are still null when they
 * are used.
 */
package jp.torsato.android.CallLogCalendar.receiver;

import android.app.AlarmManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;

/**
 * A {@link dagger.internal.Binding} for {@link jp.torsato.android.CallLogCalendar.receiver.Receiver}.
 */
public final class Receiver$$InjectAdapter extends Binding<Receiver> implements Provider<Receiver>, MembersInjector<Receiver> {
    private Binding<PreferencesHelper> mPreferencesHelper;
    private Binding<AlarmManager> mAlarmManager;
    private Binding<BaseBroadcastReceiver> supertype;

    public Receiver$$InjectAdapter() {
        // The class-name key provides new Receivers, the members/ key injects existing ones, and
        // false means the binding is not a singleton.
        super("jp.torsato.android.CallLogCalendar.receiver.Receiver", "members/jp.torsato.android.CallLogCalendar.receiver.Receiver", false, Receiver.class);
    }

    @Override
    public void attach(Linker linker) {
        mPreferencesHelper = (Binding<PreferencesHelper>) linker.requestBinding("jp.torsato.android.CallLogCalendar.helper.PreferencesHelper", Receiver.class, getClass().getClassLoader());
        mAlarmManager = (Binding<AlarmManager>) linker.requestBinding("android.app.AlarmManager", Receiver.class, getClass().getClassLoader());
        supertype = (Binding<BaseBroadcastReceiver>) linker.requestBinding("members/jp.torsato.android.CallLogCalendar.receiver.BaseBroadcastReceiver", Receiver.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mPreferencesHelper);
        injectMembersBindings.add(mAlarmManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public Receiver get() {
        Receiver result = new Receiver();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(Receiver object) {
        // Fields declared on Receiver are set first, and then supertype fills in mAppLocale, which
        // is inherited from BaseBroadcastReceiver.
        object.mPreferencesHelper = mPreferencesHelper.get();
        object.mAlarmManager = mAlarmManager.get();
        supertype.injectMembers(object);
    }

}
