/*
 * Supplies an EventBus; implementations decide how widely that bus is shared.
 */
package jp.torsato.android.CallLogCalendar.commons.bus.provider;

import jp.torsato.android.CallLogCalendar.commons.bus.EventBus;

public interface BusProvider {
    EventBus get();
}
