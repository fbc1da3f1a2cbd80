package events

/*
 * An in-app messages renderer's event plumbing (its SDK is not served) under the names MultiTypeWrapper uses.
 */

/** The type of an event. */
interface EventKey

/** What an event carries. */
interface EventPayload

/** Handles one type of event. */
fun interface EventHandler {
    fun handle(payload: EventPayload?, context: Map<*, *>?)
}

/** Dispatches events to their handlers. */
interface EventDispatcher {
    fun dispatchEvent(eventType: EventKey, eventPayload: EventPayload?, context: Map<*, *>?, rendererContext: Long)

    fun isSupported(eventType: EventKey): Boolean

    fun findHandler(eventType: EventKey): EventHandler?
}
