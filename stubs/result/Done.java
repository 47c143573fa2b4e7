/*
 * Stand-in for a library's unit result (the single "done" value).
 */
package result;

public class Done {
    public static final Done INSTANCE = new Done();
}
