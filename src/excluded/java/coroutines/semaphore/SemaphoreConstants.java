package coroutines.semaphore;

import Tc.u;

public abstract class SemaphoreConstants {
    /**
     * Markers for segment slots. SemaphoreSegment writes cancelled into a slot when that slot is
     * cancelled.
     */
    public static final u broken = new u("BROKEN", 0, false);
    public static final u cancelled = new u("CANCELLED", 0, false);
    public static final int maxSpinCycles = Tc.a_2.i(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
    public static final u permit = new u("PERMIT", 0, false);
    /**
     * Also sizes every SemaphoreSegment slot array.
     */
    public static final int segmentSize = Tc.a_2.i(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
    public static final u taken = new u("TAKEN", 0, false);
}
