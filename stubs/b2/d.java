/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package b2;

public class d {
    public static byte[] p(byte[] data, int length) {
        return data;
    }
}
