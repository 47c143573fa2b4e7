/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package w0;

public class f_2 {
    public final Object a = new Object();

    public void b() {
    }
}
