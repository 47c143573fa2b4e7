/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package d1;

public class y0_2 {
    public void E(l1.d0_2 value) {
    }
}
