/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package j1;

public class d {
    public j1.d h;

    public void a(Object value) {
    }
}
