/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package n0;

public class g1_2 extends g0.t0_2 {
    public Object[] h;
}
