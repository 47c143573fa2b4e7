/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package i2;

public class h_2 {
    public final java.util.List c = new java.util.ArrayList();
    public long j;

    public void f(g_2 entry) {
    }
}
