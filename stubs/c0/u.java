/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package c0;

public class u {
    public Object l;
    public Object m;
    public Object n;

    public void z(String method, java.util.List arguments, Object reply) {
    }
}
