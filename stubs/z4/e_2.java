/*
 * Stand-in for an obfuscated Kotlin array-helper class: hands on to kotlin-stdlib's ArraysKt.
 */
package z4;

import java.util.List;

import kotlin.collections.ArraysKt;

public class e_2 {
    public static List J(Object[] array) {
        return ArraysKt.asList(array);
    }
}
