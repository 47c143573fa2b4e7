/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package n0;

public class r_2 {
    public r_2(int value, int kind) {
    }

    public Object apply(Object previous) {
        return previous;
    }
}
