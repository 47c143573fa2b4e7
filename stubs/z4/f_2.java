/*
 * Stand-in for an obfuscated Kotlin collection-helper class: hands on to kotlin-stdlib's CollectionsKt.
 */
package z4;

import kotlin.collections.CollectionsKt;

public class f_2 {
    public static int K(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
