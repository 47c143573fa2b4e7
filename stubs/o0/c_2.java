/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package o0;

public class c_2 {
    public e.b_2 d_2;

    public a_2 K() {
        return null;
    }

    public a_2 H(d1.d0_2 id) {
        return null;
    }

    public void L(a_2 time, int event, Object listener) {
    }
}
