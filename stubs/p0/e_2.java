/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package p0;

public class e_2 {
    public Object a;
    public Object i;
    public android.media.AudioDeviceInfo h;

    public void a(Object capabilities) {
    }
}
