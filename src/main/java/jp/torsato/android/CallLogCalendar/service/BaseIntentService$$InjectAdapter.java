package jp.torsato.android.CallLogCalendar.service;

import com.anprosit.android.dagger.service.DaggerIntentService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import jp.torsato.android.CallLogCalendar.util.AppLocale;

/**
 * A {@link dagger.internal.Binding} for {@link jp.torsato.android.CallLogCalendar.service.BaseIntentService}.
 * <p>
 * {@code @Injected} classes extending this one will inject the member fields
 * using its binding.
 */
public final class BaseIntentService$$InjectAdapter extends Binding<BaseIntentService> implements MembersInjector<BaseIntentService> {

    // directly injected fields
    private Binding<AppLocale> mAppLocale;
    // extended parent
    private Binding<DaggerIntentService> supertype;

    /**
     * Constructs a new {@link dagger.internal.Binding Binding}.
     */
    public BaseIntentService$$InjectAdapter() {
        // The null provide key means this adapter only injects fields; it never constructs the
        // abstract service.
        super(null, "members/jp.torsato.android.CallLogCalendar.service.BaseIntentService", false, BaseIntentService.class);
    }

    /**
     * This methods is responsible for linking the bindings in the graph.
     */
    @Override
    public void attach(Linker linker) {
        mAppLocale = (Binding<AppLocale>) linker.requestBinding("jp.torsato.android.CallLogCalendar.util.AppLocale", BaseIntentService.class, getClass().getClassLoader());
        // Chains to DaggerIntentService's members binding; the trailing false, true let that
        // parent be linked even if it declares no injected members.
        supertype = (Binding<DaggerIntentService>) linker.requestBinding("members/com.anprosit.android.dagger.service.DaggerIntentService", BaseIntentService.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both go in the members set because this binding injects fields only and needs nothing
        // for construction.
        injectMembersBindings.add(mAppLocale);
        injectMembersBindings.add(supertype);
    }

    /**
     * This method is called to inject fields and methods.
     */
    @Override
    public void injectMembers(BaseIntentService object) {
        // injecting directly declared fields
        object.mAppLocale = mAppLocale.get();

        // Parent members are injected after mAppLocale, by the parent's own binding.
        supertype.injectMembers(object);
    }
}
