/*
 * Contract for string keys holding value lists: append one or many values, list entries or names,
 * and get all values for a key.
 */
package http.values;

import java.util.List;
import java.util.Set;

public interface MutableValues {
    void appendAll(String str, List list);

    Set entries();

    Set names();

    List getAll(String str);

    void append(String str, String value);
}
