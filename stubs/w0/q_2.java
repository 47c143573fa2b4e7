/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package w0;

public class q_2 {
    public final java.util.concurrent.atomic.AtomicReference M = new java.util.concurrent.atomic.AtomicReference();
    public Object G;

    public Object y(c0.q_2 request, Object value, int flags) {
        return null;
    }
}
