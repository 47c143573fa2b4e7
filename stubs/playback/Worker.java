/*
 * Stand-in for a playback library's worker.
 */
package playback;

public interface Worker {
    void start();
}
