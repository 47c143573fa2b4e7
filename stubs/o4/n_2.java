/*
 * Stand-in for the Flutter engine's method call (the engine can't be had here): a is the method
 * name, a(key) an argument.
 */
package o4;

import java.util.Map;

public class n_2 {
    public final String a;
    public final Map arguments;

    public n_2(String method, Map arguments) {
        this.a = method;
        this.arguments = arguments;
    }

    public Object a(String key) {
        return arguments == null ? null : arguments.get(key);
    }
}
