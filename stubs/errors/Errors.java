/*
 * Stand-in for an errors library: fail throws IllegalStateException with the message.
 */
package errors;

public class Errors {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
