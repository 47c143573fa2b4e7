/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package a1;

public class g_2 {
    public int a_3;
}
