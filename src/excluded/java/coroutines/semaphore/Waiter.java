package coroutines.semaphore;

/**
 * acquire receives the caller's continuation, so an implementation may suspend the caller.
 */
public interface Waiter {
    Object acquire(oc.a_2 continuation);

    void release(Object obj);
}
