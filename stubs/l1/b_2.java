/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package l1;

public class b_2 {
    public static void f(long time, j0.t_2 data, Object value) {
    }

    public static void g(long time, j0.t_2 data, Object value) {
    }
}
