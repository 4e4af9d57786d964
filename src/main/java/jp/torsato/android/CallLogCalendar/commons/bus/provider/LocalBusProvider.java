/*
 * Gives each provider instance its own EventBus, created with the instance, so only holders of the
 * same provider share events.
 */
package jp.torsato.android.CallLogCalendar.commons.bus.provider;

import javax.inject.Inject;

import jp.torsato.android.CallLogCalendar.commons.bus.EventBus;

public class LocalBusProvider implements BusProvider {
    private final EventBus mEventBus = new EventBus();

    @Inject
    public LocalBusProvider() {
    }

    @Override
    public EventBus get() {
        return mEventBus;
    }
}
