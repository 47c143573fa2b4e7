/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package j0;

public class r_2 {
    public java.util.concurrent.Executor a;

    public void c(int networkType) {
    }
}
