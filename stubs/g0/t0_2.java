/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package g0;

public class t0_2 {
    public boolean p() {
        return true;
    }

    public void g(Object id, r0_2 period) {
    }
}
