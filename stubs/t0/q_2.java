/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package t0;

public class q_2 {
    public c0.q_2 l;
}
