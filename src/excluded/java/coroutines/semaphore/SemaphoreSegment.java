package coroutines.semaphore;

import Tc.s_2;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

public final class SemaphoreSegment extends s_2 {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long j, SemaphoreSegment semaphoreSegment, int i) {
        super(j, semaphoreSegment, i);
        // Sized once from segmentSize. g reports the same constant, so the slot count and g always
        // agree.
        this.slots = new AtomicReferenceArray(SemaphoreConstants.segmentSize);
    }

    @Override
    public final int g() {
        return SemaphoreConstants.segmentSize;
    }

    /**
     * The slot is marked cancelled before i() runs, so that call already sees the mark.
     */
    @Override
    public final void h(int i, CoroutineContext coroutineContext) {
        this.slots.set(i, SemaphoreConstants.cancelled);
        i();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.c + ", hashCode=" + hashCode() + "]";
    }
}
