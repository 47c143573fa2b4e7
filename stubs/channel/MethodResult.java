/*
 * Stand-in for the Flutter engine's method-call result under the project's name (the engine
 * can't be had here). n4.l_2 is the same result object.
 */
package channel;

public interface MethodResult {
    void success(Object value);
}
