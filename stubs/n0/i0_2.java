/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package n0;

public class i0_2 {
    public o0.c_2 G;
    public i0_2[] j;
    public i0_2 a;
    public int k;
}
