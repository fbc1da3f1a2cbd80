/*
 * acquire takes a continuation and returns any Object; release accepts any value.
 */
package coroutines.semaphore;

public interface Waiter {
    Object acquire(kotlin.coroutines.Continuation continuation);

    void release(Object obj);
}
