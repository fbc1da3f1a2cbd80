package coroutines.semaphore;

import Tc.u;

public abstract class SemaphoreFactory {
    public static final u noOwner = new u("NO_OWNER", 0, false);

    /**
     * Each call returns a new ResultCallback constructed with false.
     */
    public static ResultCallback newSemaphore() {
        return new ResultCallback(false);
    }
}
