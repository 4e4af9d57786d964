/*
 * Checks, each with a small worked case, that Event keeps its times in whole seconds and that
 * ArrayUtils clamps subarray bounds and fills nulls when converting to primitives.
 */
package jp.torsato.android.CallLogCalendar.model;


import org.junit.Test;

import jp.torsato.android.CallLogCalendar.util.ArrayUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class EventTest {

    @Test
    public void timesAreKeptInWholeSeconds() {
        // Milliseconds below a whole second are dropped, so 1234567 reads back as 1234000; by the
        // same rule, an end set to 999 reads back as 0.
        Event event = new Event(1, "t", "d", null, 1234567L, 2345678L);
        assertEquals(1234000L, event.getStart());
        assertEquals(2345000L, event.getEnd());
        event.setEnd(999L);
        assertEquals(0L, event.getEnd());
        assertNull(event.getLocationString());
    }

    @Test
    public void subarrayClampsItsBoundsAndToPrimitiveFillsNulls() {
        Integer[] params = {30, 1, null};
        // The end index 9 is clamped to the length 3, which gives {1, null}, and toPrimitive turns
        // the null into 0; a start past the end gives an empty array.
        assertArrayEquals(new int[]{1, 0}, ArrayUtils.toPrimitive(ArrayUtils.subarray(params, 1, 9)));
        assertEquals(0, ArrayUtils.subarray(params, 2, 1).length);
        assertNull(ArrayUtils.toPrimitive(null));
    }
}
