package app.callbacks

import app.transport.scheduling.EventScheduler
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

/**
 * Stand-in for the transport runtime's critical section of scheduling (private to it), under the name
 * app.util.WorkTaskRunnable uses. [kind] 8: stores the event for [destination] and schedules its upload.
 */
class GuardedTask(
    private val scheduler: EventScheduler,
    private val destination: TransportContext,
    private val event: EventInternal,
    private val kind: Int
) : SynchronizationGuard.CriticalSection<Any?> {
    override fun execute(): Any? {
        when (kind) {
            8 -> {
                scheduler.eventStore.persist(destination, event)
                scheduler.workScheduler.schedule(destination, 1)
            }
            else -> throw IllegalArgumentException("Unknown task $kind")
        }
        return null
    }
}
