package app.analytics3

import app.di.AppContainerHolder
import org.koin.core.parameter.ParametersDefinition
import app.search4.EmptyListSupplier

/**
 * Resolves the live implementation of the [EventSink] interface from the
 * dependency container without depending on a concrete type.
 */
object EventForwarder : EventSink {

    /**
     * Cached delegate resolved once during class initialization.
     * Null if it could not be resolved.
     */
    private val delegate: EventSink? = try {
        // Any failure here, including a null container or a failed cast, leaves delegate null for
        // this object's lifetime, so track then silently drops every event.
        val container = requireNotNull(AppContainerHolder.koinApplication)
        val module = container.koin
        module.get<EventSink?>(EventSink::class, null, EmptyListSupplier(11) as ParametersDefinition)
    } catch (e: Exception) {
        null
    }

    /**
     * Forwards [eventName] and [params] to the underlying [EventSink] if available.
     * Does nothing if the delegate could not be resolved.
     */
    override fun track(eventName: String, params: Map<String, Any?>) {
        delegate?.track(eventName, params)
    }
}
