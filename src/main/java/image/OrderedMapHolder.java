/*
 * Wraps a LinkedHashMap so that its entries iterate in insertion order. ConfigInitializer writes
 * its key into this map.
 */
package image;

import java.util.LinkedHashMap;

public final class OrderedMapHolder {
    public final LinkedHashMap entries;

    public OrderedMapHolder() {
        super();
        this.entries = new LinkedHashMap();
    }
}
