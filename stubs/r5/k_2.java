/*
 * Stand-in for an obfuscated Kotlin string-helper class: hands on to kotlin-stdlib's StringsKt.
 */
package r5;

import kotlin.text.StringsKt;

public class k_2 {
    public static boolean f0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static Integer l0(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static int e0(CharSequence text, String other, int startIndex, int defaultsMask) {
        return StringsKt.indexOf(text, other, startIndex, false);
    }
}
