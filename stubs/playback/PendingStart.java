/*
 * Stand-in for a playback library's pending start: plain fields only.
 */
package playback;

public class PendingStart {
    public boolean armed;
    public Worker worker;
}
