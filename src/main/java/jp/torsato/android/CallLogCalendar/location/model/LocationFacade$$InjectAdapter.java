/*
 * Dagger binding for LocationFacade. attach asks the linker for the Application, LocalBusProvider
 * and Handler bindings, getDependencies reports those three so the graph can be checked, and get
 * builds a new LocationFacade from their current values. attach must run before get or
 * getDependencies, because the three fields stay null until then.
 */
package jp.torsato.android.CallLogCalendar.location.model;

import android.app.Application;
import android.os.Handler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import jp.torsato.android.CallLogCalendar.commons.bus.provider.LocalBusProvider;

/**
 * A {@code Binding<LocationFacade>} that creates LocationFacade through its injectable constructor.
 */
public final class LocationFacade$$InjectAdapter extends Binding<LocationFacade> implements Provider<LocationFacade> {
    private Binding<Application> application;
    private Binding<LocalBusProvider> busProvider;
    private Binding<Handler> handler;

    public LocationFacade$$InjectAdapter() {
        // Passes the provide key, the members key, true to mark the binding as a singleton, and
        // LocationFacade.class as the requiring class.
        super("jp.torsato.android.CallLogCalendar.location.model.LocationFacade", "members/jp.torsato.android.CallLogCalendar.location.model.LocationFacade", true, LocationFacade.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Each key is the fully qualified type name, looked up with this adapter's class loader.
        application = (Binding<Application>) linker.requestBinding("android.app.Application", LocationFacade.class, getClass().getClassLoader());
        busProvider = (Binding<LocalBusProvider>) linker.requestBinding("jp.torsato.android.CallLogCalendar.commons.bus.provider.LocalBusProvider", LocationFacade.class, getClass().getClassLoader());
        handler = (Binding<Handler>) linker.requestBinding("android.os.Handler", LocationFacade.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(application);
        getBindings.add(busProvider);
        getBindings.add(handler);
    }

    @Override
    public LocationFacade get() {
        LocationFacade result = new LocationFacade(application.get(), busProvider.get(), handler.get());
        return result;
    }

}
