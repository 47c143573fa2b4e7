/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package t0;

public class k_2 {
    public k_2 k;
    public java.util.Map m;
}
