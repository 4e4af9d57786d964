/*
 * Extends the Otto bus with posting through a Handler, by default one on the main looper, so
 * dispatch waits for that handler's queue.
 */
package jp.torsato.android.CallLogCalendar.commons.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

public class EventBus extends Bus {
    private final Handler mHandler;

    public EventBus() {
        this(new Handler(Looper.getMainLooper()));
    }

    public EventBus(Handler handler) {
        this.mHandler = handler;
    }

    public void postDelayed(final Object event) {
        postDelayed(event, 0);
    }

    public void postDelayed(final Object event, long delay) {
        // A zero delay still defers dispatch until the handler's queue runs this Runnable.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.this.post(event);
            }
        }, delay);
    }
}
