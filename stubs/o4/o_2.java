/*
 * Stand-in for the Flutter engine's method-call handler (the engine can't be had here).
 */
package o4;

public interface o_2 {
    void j(n_2 call, n4.l_2 result);
}
