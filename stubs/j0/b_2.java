/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package j0;

public class b_2 implements Runnable {
    public b_2(Object state, Object value, int kind) {
    }

    @Override
    public void run() {
    }
}
