/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package j1;

public class f0_2 {
    public n0.w_2 b;
}
