/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package n0;

public class f0_2 {
    public int a;
    public boolean c;
    public int d;
    public Object e;
}
