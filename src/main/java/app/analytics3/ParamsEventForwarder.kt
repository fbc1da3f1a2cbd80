package app.analytics3

import app.di.AppContainerHolder
import org.koin.core.parameter.ParametersDefinition
import app.search4.EmptyListSupplier

/**
 * Facade that forwards telemetry events to the underlying [EventReporter] implementation
 * resolved from the application's dependency injection container.
 */
object ParamsEventForwarder : EventReporter {

    /**
     * Cached delegate instance retrieved from the container.
     * Null if resolution fails.
     */
    private val delegate: EventReporter? = try {
        // Resolution runs once, on first access to this object; any exception yields null, is not
        // retried, and turns both methods into no-ops.
        val registryHolder = requireNotNull(AppContainerHolder.koinApplication)
        val module = registryHolder.koin
        module.get<EventReporter?>(EventReporter::class, null, EmptyListSupplier(12) as ParametersDefinition)
    } catch (e: Exception) {
        null
    }

    /**
     * Forwards a parameter map to the delegate [EventReporter].
     * No-op if the delegate is missing.
     */
    override fun sendParams(params: LinkedHashMap<String, String>) {
        // The same map instance reaches the delegate; this forwarder does not copy it.
        delegate?.sendParams(params)
    }

    /**
     * Forwards a named event and an accompanying map of properties to the delegate [EventReporter].
     * No-op if the delegate is missing.
     */
    override fun reportEvent(eventName: String, params: Map<String, Any>) {
        delegate?.reportEvent(eventName, params)
    }

    /** Forwards an event whose properties may hold nulls; null properties are left out. */
    @JvmName("reportEventWithNulls")
    fun reportEvent(eventName: String, params: Map<String, Any?>) {
        delegate?.reportEvent(eventName, params.filterValues { it != null }.mapValues { it.value!! })
    }
}
