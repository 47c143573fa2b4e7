/*
 * Stand-in for an obfuscated Kotlin helper class: a check, and the shared AudioManager field.
 */
package h0;

import android.media.AudioManager;

public class g_2 {
    public static AudioManager a_3;

    public static void r(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
