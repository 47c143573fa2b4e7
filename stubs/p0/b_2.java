/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package p0;

public class b_2 {
    public static Object c(Object context, Object attributes, android.media.AudioDeviceInfo device) {
        return null;
    }
}
