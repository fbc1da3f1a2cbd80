/*
 * Single-method contract taking a String and a ContinuationImpl and returning an Object.
 */
package coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface SuspendingCall {
    Object execute(String str, ContinuationImpl continuationImpl);
}
