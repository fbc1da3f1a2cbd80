/*
 * Holds the no-owner marker and builds ResultCallback instances, always constructed with false.
 */
package coroutines.semaphore;

import kotlinx.coroutines.internal.Symbol;

public abstract class SemaphoreFactory {
    public static final Symbol noOwner = new Symbol("NO_OWNER");

    public static ResultCallback newSemaphore() {
        return new ResultCallback(false);
    }
}
