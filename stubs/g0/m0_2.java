/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package g0;

public class m0_2 {
    public void n(java.util.List list) {
    }

    public void C(f0_2 value) {
    }

    public void u(d0_2 value) {
    }

    public void D(i0.c_2 value) {
    }

    public void i(e_2 value) {
    }
}
