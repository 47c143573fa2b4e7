/*
 * Stand-in for an obfuscated Kotlin empty-list holder: kotlin-stdlib's empty list.
 */
package z4;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class n_2 {
    public static final List j = CollectionsKt.emptyList();
}
