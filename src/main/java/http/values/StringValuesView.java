/*
 * Read-only view over string values: look up by key, iterate pairs, and check emptiness and case
 * sensitivity.
 */
package http.values;

import java.util.Set;

import kotlin.jvm.functions.Function2;

public interface StringValuesView {
    Set entries();

    void forEach(Function2 function2);

    String get(String str);

    boolean isCaseInsensitive();

    boolean isEmpty();
}
