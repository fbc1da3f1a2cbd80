/*
 * Holds string key-value pairs and can copy them with a prefix added to each key, or render them
 * through JsonUtils.toQueryString.
 */
package app.params;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import analytics.JsonUtils;

public final class ParamMap {
    public final HashMap entries = new HashMap();

    public ParamMap() {
    }

    public final HashMap withPrefix(String prefix) {
        HashMap prefixed = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
            String key = (String) entry.getKey();
            // String.valueOf turns a null prefix or key into the text null; e.g. prefix cd and key
            // 1 give cd1. The source map is not changed.
            String prefixedKey = String.valueOf(prefix).concat(String.valueOf(key));
            prefixed.put(prefixedKey, (String) entry.getValue());
        }
        return prefixed;
    }

    public final void put(String key, String value) {
        this.entries.put(key, value);
    }

    @Override // java.lang.Object
    public final String toString() {
        return JsonUtils.toQueryString(this.entries);
    }
}
