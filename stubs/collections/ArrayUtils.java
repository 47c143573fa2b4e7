/*
 * Stand-in for a collections library: array as list, from kotlin-stdlib's ArraysKt.
 */
package collections;

import java.util.List;

import kotlin.collections.ArraysKt;

public class ArrayUtils {
    public static List asList(Object[] array) {
        return ArraysKt.asList(array);
    }
}
