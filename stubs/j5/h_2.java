/*
 * Stand-in for an obfuscated Kotlin intrinsics class: hands on to kotlin-stdlib's Intrinsics.
 */
package j5;

import kotlin.jvm.internal.Intrinsics;

public class h_2 {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
