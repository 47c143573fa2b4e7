/*
 * Stand-in for a collections library: a map from key/value pairs.
 */
package collections;

import core.KeyValue;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapBuilder {
    public static Map of(KeyValue[] entries) {
        Map map = new LinkedHashMap();
        for (KeyValue entry : entries) {
            map.put(entry.key, entry.value);
        }
        return map;
    }
}
