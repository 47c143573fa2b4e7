/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package u0;

public class b_2 {
    public boolean r;

    public void c(boolean force) {
    }

    public void e(android.net.Uri uri) {
    }
}
