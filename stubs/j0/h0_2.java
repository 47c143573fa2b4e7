/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package j0;

public class h0_2 {
    public static String a;

    public static long k(long value, long min, long max) {
        return value;
    }
}
