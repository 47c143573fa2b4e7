/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package i2;

public class g_2 {
    public g_2(long time, byte[] data) {
    }
}
