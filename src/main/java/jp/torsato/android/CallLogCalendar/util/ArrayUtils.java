/*
 * Null-tolerant helpers that unbox Integer arrays and copy index ranges; the save tasks use them
 * to split their varargs into a maximum and a type list.
 */
package jp.torsato.android.CallLogCalendar.util;

import java.lang.reflect.Array;

public class ArrayUtils {

    public static int[] toPrimitive(Integer[] array) {
        return toPrimitive(array, 0);
    }

    /**
     * A null array returns null. Each null element becomes valueForNull, so {1, null} with 0 gives
     * {1, 0}. The one-argument form passes 0.
     */
    public static int[] toPrimitive(Integer[] array, int valueForNull) {
        int[] result;
        if (array == null) {
            result = null;
        } else {
            result = new int[array.length];
            for (int i = 0; i < array.length; i++) {
                Integer b = array[i];
                result[i] = (b == null ? valueForNull : b.intValue());
            }
        }
        return result;
    }
    public static <T> T[] subarray(T[] array, int startIndexInclusive, int endIndexExclusive) {
        if (array == null) {
            return null;
        }
        // Out-of-range bounds are clamped rather than rejected: a start below 0 becomes 0, and an
        // end past the length becomes the length.
        if (startIndexInclusive < 0) {
            startIndexInclusive = 0;
        }
        if (endIndexExclusive > array.length) {
            endIndexExclusive = array.length;
        }
        int newSize = endIndexExclusive - startIndexInclusive;
        // The copy uses the runtime component type, so an Integer[] input yields an Integer[], not
        // an Object[].
        Class<?> type = array.getClass().getComponentType();
        // An empty or inverted range returns a new zero-length array, never null.
        if (newSize <= 0) {
            @SuppressWarnings("unchecked")
            final T[] emptyArray = (T[]) Array.newInstance(type, 0);
            return emptyArray;
        }
        @SuppressWarnings("unchecked")
        T[] subarray = (T[]) Array.newInstance(type, newSize);
        System.arraycopy(array, startIndexInclusive, subarray, 0, newSize);
        return subarray;

    }
}
