/*
 * Stand-in for a checks library: null-safe equality, from kotlin-stdlib's Intrinsics.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

public class PackageUtils {
    public static boolean equal(String first, String second) {
        return Intrinsics.areEqual(first, second);
    }
}
