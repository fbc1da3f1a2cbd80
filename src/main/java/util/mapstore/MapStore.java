/*
 * Store read as one Map, filled by putAll and emptied by clear.
 */
package util.mapstore;

import java.util.Map;

public interface MapStore {
    void clear();

    Map getMap();

    void putAll(Map map);
}
