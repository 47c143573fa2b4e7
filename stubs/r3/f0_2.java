/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package r3;

public class f0_2 {
    public void b(Object item) {
    }

    public y0_2 f() {
        return null;
    }
}
