/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package d1;

public class d0_2 {
    public Object a;

    public boolean b() {
        return false;
    }
}
