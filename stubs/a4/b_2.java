/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package a4;

public class b_2 {
    public static void x(android.view.WindowInsetsController controller) {
        controller.getClass();
    }
}
