/*
 * Holds a SlotHolder built from (9, 0) and an enabled flag that the constructor sets true.
 */
package app.config3;

import app.util4.SlotHolder;

public final class CacheConfig {
    public final SlotHolder buffer = new SlotHolder(9, (byte) 0);
    public final boolean enabled;

    public CacheConfig() {
        enabled = true;
    }
}
