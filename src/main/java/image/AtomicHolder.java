/*
 * Holds a volatile Object field named a, which is changed atomically through the shared UPDATER
 * without an AtomicReference for each instance.
 */
package image;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicHolder {
    public static final AtomicReferenceFieldUpdater UPDATER;
    public volatile Object a;

    static {
        Class valueType = Object.class;
        UPDATER = AtomicReferenceFieldUpdater.newUpdater(AtomicHolder.class, valueType, "a");
    }
}
