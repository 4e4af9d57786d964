package jp.torsato.android.CallLogCalendar.testing;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Waits for work that runs on a background thread and then posts to the main looper.
 */
public final class Loopers {

    private Loopers() {
    }

    /** Runs the main looper until the condition holds, for a second at the most. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 50 tries of 20 ms bound the wait to about a second. When the condition never holds it
        // returns without failing, and the caller's asserts report the miss.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            // The sleep gives the background thread time to post before the looper is run.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
