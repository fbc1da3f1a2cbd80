/*
 * Returns the value in a Ref.ObjectRef, read at invocation, so later writes to the holder are
 * seen.
 */
package app.search4

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ConstantResult(
    private val resultHolder: Ref.ObjectRef<*>
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        return resultHolder.element
    }
}
