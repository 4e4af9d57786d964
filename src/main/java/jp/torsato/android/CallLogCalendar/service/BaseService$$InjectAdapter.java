package jp.torsato.android.CallLogCalendar.service;

import com.anprosit.android.dagger.service.DaggerService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import jp.torsato.android.CallLogCalendar.util.AppLocale;

/**
 * A {@link dagger.internal.Binding} for {@link jp.torsato.android.CallLogCalendar.service.BaseService}.
 * <p>
 * {@code @Injected} classes extending this one will inject the member fields
 * using its binding.
 */
public final class BaseService$$InjectAdapter extends Binding<BaseService> implements MembersInjector<BaseService> {

    // directly injected fields
    private Binding<AppLocale> mAppLocale;
    // extended parent
    private Binding<DaggerService> supertype;

    /**
     * Constructs a new {@link dagger.internal.Binding Binding}.
     */
    public BaseService$$InjectAdapter() {
        // The null provide key means this adapter only injects fields; it never constructs the
        // abstract service.
        super(null, "members/jp.torsato.android.CallLogCalendar.service.BaseService", false, BaseService.class);
    }

    /**
     * This methods is responsible for linking the bindings in the graph.
     */
    @Override
    public void attach(Linker linker) {
        mAppLocale = (Binding<AppLocale>) linker.requestBinding("jp.torsato.android.CallLogCalendar.util.AppLocale", BaseService.class, getClass().getClassLoader());
        // Chains to DaggerService's members binding; false, true let that parent be linked even
        // without injected members of its own.
        supertype = (Binding<DaggerService>) linker.requestBinding("members/com.anprosit.android.dagger.service.DaggerService", BaseService.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both are members bindings, since this binding injects fields only.
        injectMembersBindings.add(mAppLocale);
        injectMembersBindings.add(supertype);
    }

    /**
     * This method is called to inject fields and methods.
     */
    @Override
    public void injectMembers(BaseService object) {
        // injecting directly declared fields
        object.mAppLocale = mAppLocale.get();

        // Parent members are injected after mAppLocale, by the parent's own binding.
        supertype.injectMembers(object);
    }
}
