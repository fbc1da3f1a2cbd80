/*
 * SegmentBase under the SemaphoreHandle type; both ints go straight to SegmentBase.
 */
package coroutines.semaphore;

public final class SemaphoreSegmentImpl extends SegmentBase implements SemaphoreHandle {
    public SemaphoreSegmentImpl(int i, int i2) {
        super(i, i2);
    }
}
