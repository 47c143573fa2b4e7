/*
 * Stand-in for an obfuscated Kotlin helper class: coerceIn and check from kotlin-stdlib, and the
 * shared AudioManager field.
 */
package h0;

import android.media.AudioManager;

import kotlin.ranges.RangesKt;

public class g_2 {
    public static AudioManager a_3;

    public static int t(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static void r(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
