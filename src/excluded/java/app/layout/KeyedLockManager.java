/*
 * Which role an instance takes depends on the constructor. The no-argument form keeps a HashMap of
 * LockEntry objects and a SimplePool built with 2, for use by release. The second form stores an
 * AnchorOwner and a name picked from an anchor index. Because both fields are loosely typed,
 * release works only on instances made by the no-argument constructor.
 */
package app.layout;

import android.util.Log;

import java.util.HashMap;

import app.constraints.AnchorOwner;
import app.locks.LockEntry;
import app.pools.SimplePool;
import app.util.Preconditions;

public final class KeyedLockManager {
    public final Cloneable locks;
    public final Object anchorName;

    public KeyedLockManager() {
        locks = new HashMap();
        anchorName = new SimplePool(2);
    }

    /**
     * The key must already map to an entry with at least one interested thread. The count drops by
     * one, so a count of 2 leaves the entry mapped at 1. A count of 1 removes the entry and
     * returns it to the pool. The entry's lock is unlocked only after the synchronized block ends.
     */
    public void release(String safeKey) {
        LockEntry entry;
        synchronized(this) {
            HashMap lockMap = (HashMap)this.locks;
            Object t = lockMap.get(safeKey);
            Preconditions.checkNotNull(t, "Argument must not be null");
            entry = (LockEntry)t;
            int interestedThreads = entry.interestedThreads;
            if (interestedThreads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + entry.interestedThreads);
            }

            entry.interestedThreads = interestedThreads - 1;
            if (entry.interestedThreads == 0) {
                LockEntry removed = (LockEntry)((HashMap)this.locks).remove(safeKey);
                if (!removed.equals(entry)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + entry + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }

                ((SimplePool)this.anchorName).release(removed);
            }
        }

        entry.lock.unlock();
    }

    public KeyedLockManager(int index, AnchorOwner owner) {
        this.locks = owner;
        String name = "start";

        // Index -2 keeps "start", -1 gives "end", 0 gives "left" and 1 gives "right". Any other
        // value logs an error and keeps "start".
        if (index != -2) {
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        Log.e("CCL", "verticalAnchorIndexToAnchorName: Unknown vertical index");
                    } else {
                        name = "right";
                    }
                } else {
                    name = "left";
                }
            } else {
                name = "end";
            }
        }
        this.anchorName = name;
    }
}
