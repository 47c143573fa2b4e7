/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package n0;

public class b1_2 {
    public g0.t0_2 a;
    public d1.d0_2 b;
    public long d;
    public long s;
}
