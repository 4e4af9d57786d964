/*
 * Dagger binding that builds LogSmsServiceTrigger instances and injects their fields. attach
 * resolves the PreferencesHelper binding and the members binding of BaseBroadcastReceiver, and
 * getDependencies reports both as members-injection dependencies. get creates a receiver with its
 * no-argument constructor and passes it to injectMembers, which fills mPreferencesHelper and then
 * lets the parent binding set the inherited mAppLocale. attach must run before get or
 * injectMembers, because both binding fields stay null until then.
 */
package jp.torsato.android.CallLogCalendar.receiver;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;

/**
 * A {@link dagger.internal.Binding} for {@link jp.torsato.android.CallLogCalendar.receiver.LogSmsServiceTrigger}.
 */
public final class LogSmsServiceTrigger$$InjectAdapter extends Binding<LogSmsServiceTrigger> implements Provider<LogSmsServiceTrigger>, MembersInjector<LogSmsServiceTrigger> {
    private Binding<PreferencesHelper> mPreferencesHelper;
    private Binding<BaseBroadcastReceiver> supertype;

    public LogSmsServiceTrigger$$InjectAdapter() {
        // The first key lets the class be provided by type, the members/ key names its members
        // injector, and false marks the binding as not a singleton.
        super("jp.torsato.android.CallLogCalendar.receiver.LogSmsServiceTrigger", "members/jp.torsato.android.CallLogCalendar.receiver.LogSmsServiceTrigger", false, LogSmsServiceTrigger.class);
    }

    @Override
    public void attach(Linker linker) {
        mPreferencesHelper = (Binding<PreferencesHelper>) linker.requestBinding("jp.torsato.android.CallLogCalendar.helper.PreferencesHelper", LogSmsServiceTrigger.class, getClass().getClassLoader());
        supertype = (Binding<BaseBroadcastReceiver>) linker.requestBinding("members/jp.torsato.android.CallLogCalendar.receiver.BaseBroadcastReceiver", LogSmsServiceTrigger.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mPreferencesHelper);
        injectMembersBindings.add(supertype);
    }

    @Override
    public LogSmsServiceTrigger get() {
        LogSmsServiceTrigger result = new LogSmsServiceTrigger();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(LogSmsServiceTrigger object) {
        object.mPreferencesHelper = mPreferencesHelper.get();
        // The subclass's own field is set first, and the inherited fields come after it.
        supertype.injectMembers(object);
    }

}
