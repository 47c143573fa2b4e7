/*
 * Stand-in for a collections library: joining to a string and copying to a list, from
 * kotlin-stdlib's CollectionsKt.
 */
package collections;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public class ListFormat {
    public static String join(Iterable items, String separator, String prefix, String postfix,
            Function1 transform, int defaultsMask) {
        // defaultsMask marks, as Kotlin's bit flags, the arguments that take their defaults.
        return CollectionsKt.joinToString(items, separator, (defaultsMask & 2) != 0 ? "" : prefix,
                (defaultsMask & 4) != 0 ? "" : postfix, -1, "...", (defaultsMask & 32) != 0 ? null : transform);
    }

    public static List toList(Collection items) {
        return CollectionsKt.toList(items);
    }
}
