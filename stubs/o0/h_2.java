/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package o0;

public class h_2 {
    public int y;
    public int z;
    public int w;
    public g0.j0_2 o;
    public android.media.metrics.PlaybackSession d;
}
