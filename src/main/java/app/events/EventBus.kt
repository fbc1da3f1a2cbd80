package app.events

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for a services-library internal event subscriber, under the names the merged class
 * app.analytics.Session uses (role 9): handlers registered for [eventType] get each event published.
 */
open class EventBus(val eventType: Class<*>) {
    private val handlers = CopyOnWriteArrayList<Pair<Class<*>, (Any) -> Unit>>()

    fun register(type: Class<*>, handler: (Any) -> Unit) {
        handlers.add(type to handler)
    }

    fun publish(event: Any) {
        for ((type, handler) in handlers) {
            if (type.isInstance(event)) handler(event)
        }
    }
}

/** The subscriber the messaging role is given: the same bus. */
typealias EventSubscriber = EventBus
