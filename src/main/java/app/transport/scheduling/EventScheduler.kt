package app.transport.scheduling

import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import java.util.logging.Logger

/**
 * Stand-in for the transport runtime's default scheduler's state (private to it), under the name
 * app.util.WorkTaskRunnable uses (kind 7): where events are stored and from where their upload is scheduled.
 */
class EventScheduler(
    val backendRegistry: BackendRegistry,
    val workScheduler: WorkScheduler,
    val eventStore: com.google.android.datatransport.runtime.scheduling.persistence.EventStore,
    val guard: SynchronizationGuard
) {
    companion object {
        @JvmField
        val logger: Logger = Logger.getLogger("TransportRuntime")
    }
}
