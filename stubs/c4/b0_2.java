/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package c4;

public class b0_2 {
    public void c(boolean handled) {
    }
}
