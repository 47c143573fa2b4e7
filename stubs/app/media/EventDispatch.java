/*
 * Stand-in for an obfuscated player-library event listener that MediaTask kind 14 hands to the
 * event collector (not available here): keeps what it is given.
 */
package app.media;

public final class EventDispatch {
    public final o0.a_2 eventTime;
    public final n0.c_2 counters;
    public final int kind;

    public EventDispatch(o0.a_2 eventTime, n0.c_2 counters, int kind) {
        this.eventTime = eventTime;
        this.counters = counters;
        this.kind = kind;
    }
}
