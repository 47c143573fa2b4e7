/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package g1;

public class i_2 {
    public i_2(int type, g0.u0_2 group, int index, l_2 params, int value) {
    }
}
