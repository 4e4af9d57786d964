/*
 * Hands out one EventBus for the whole process: the bus is static, so every provider instance,
 * scoped or not, returns it.
 */
package jp.torsato.android.CallLogCalendar.commons.bus.provider;

import javax.inject.Inject;
import javax.inject.Singleton;

import jp.torsato.android.CallLogCalendar.commons.bus.EventBus;

@Singleton
public class ApplicationBusProvider implements BusProvider {
    private static final EventBus mBus = new EventBus();

    @Inject
    public ApplicationBusProvider() {
    }

    @Override
    public EventBus get() {
        return mBus;
    }
}
