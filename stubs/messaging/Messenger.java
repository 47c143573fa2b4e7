/*
 * Stand-in for the Flutter engine's binary messenger (the engine can't be had here): handlers
 * registered by channel name; send delivers a call to one and returns its result object, which
 * the handler may answer later.
 */
package messaging;

import java.util.HashMap;
import java.util.Map;

import n4.l_2;
import o4.n_2;
import o4.o_2;

public class Messenger {
    private final Map<String, o_2> handlers = new HashMap<>();

    public void setHandler(String channel, o_2 handler) {
        handlers.put(channel, handler);
    }

    public l_2 send(String channel, String method, Map arguments) {
        l_2 result = new l_2();
        o_2 handler = handlers.get(channel);
        if (handler == null) {
            result.b();
        } else {
            handler.j(new n_2(method, arguments), result);
        }
        return result;
    }
}
