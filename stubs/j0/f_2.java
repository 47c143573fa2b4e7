/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package j0;

public interface f_2 {
    void accept(Object value);
}
