/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package c0;

public class q_2 {
    public Object j;
    public Object k;

    public static void r(Object holder, n0.b_2 value) {
    }
}
