/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package o0;

public class b_2 {
    public b_2(int kind) {
    }
}
