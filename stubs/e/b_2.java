/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package e;

public class b_2 {
    public int a;
    public Object c;
    public Object e_3;
    public Object f;

    public void d(Runnable task) {
    }

    public void g(int value) {
    }
}
