/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package r3;

public class i0_2 {
    public static f0_2 i() {
        return new f0_2();
    }
}
