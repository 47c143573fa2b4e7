/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package x4;

public interface b_2 {
    boolean c(android.view.View view);
}
