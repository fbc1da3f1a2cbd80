package coroutines.semaphore;

import kotlinx.coroutines.internal.Segment;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

public final class SemaphoreSegment extends Segment<SemaphoreSegment> {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long j, SemaphoreSegment semaphoreSegment, int i) {
        super(j, semaphoreSegment, i);
        // Sized once from segmentSize. getNumberOfSlots reports the same constant, so the slot count and
        // getNumberOfSlots always agree.
        this.slots = new AtomicReferenceArray(SemaphoreConstants.segmentSize);
    }

    @Override
    public final int getNumberOfSlots() {
        return SemaphoreConstants.segmentSize;
    }

    /**
     * The slot is marked cancelled before onSlotCleaned() runs, so that call already sees the mark.
     */
    @Override
    public final void onCancellation(int i, Throwable cause, CoroutineContext coroutineContext) {
        this.slots.set(i, SemaphoreConstants.cancelled);
        onSlotCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + "]";
    }
}
