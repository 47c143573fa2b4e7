/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package g1;

public interface p_2 {
    r3.y0_2 b(int type, g0.u0_2 group, int[] values);
}
