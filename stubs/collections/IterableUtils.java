/*
 * Stand-in for a collections library: size hint of an iterable, from kotlin-stdlib's CollectionsKt.
 */
package collections;

import kotlin.collections.CollectionsKt;

public class IterableUtils {
    public static int sizeHint(Iterable items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
