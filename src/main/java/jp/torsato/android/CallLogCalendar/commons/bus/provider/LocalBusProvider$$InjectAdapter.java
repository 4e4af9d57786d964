/*
 * Lets Dagger build LocalBusProvider by calling its no-argument constructor; no members are
 * injected.
 */
package jp.torsato.android.CallLogCalendar.commons.bus.provider;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class LocalBusProvider$$InjectAdapter extends Binding<LocalBusProvider>
        implements Provider<LocalBusProvider> {

    public LocalBusProvider$$InjectAdapter() {
        // The false flag leaves the binding unscoped, so each injection receives a new provider
        // and with it a new bus.
        super("jp.torsato.android.CallLogCalendar.commons.bus.provider.LocalBusProvider", "members/jp.torsato.android.CallLogCalendar.commons.bus.provider.LocalBusProvider", false, LocalBusProvider.class);
    }
    /* There are no attached dependencies, so no need to override attach() or getDependencies() */

    @Override
    public LocalBusProvider get() {
        LocalBusProvider result = new LocalBusProvider();
        return result;
    }
}
