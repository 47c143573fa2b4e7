/*
 * Stand-in for a functional library's value provider.
 */
package functional;

public interface Provider {
    Object provide();
}
