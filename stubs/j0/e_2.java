/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package j0;

public class e_2 {
    public void c() {
    }
}
