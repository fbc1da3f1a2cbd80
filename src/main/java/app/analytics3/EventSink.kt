package app.analytics3

/** Where EventForwarder hands its tracked events (the registered analytics reporter). */
interface EventSink {
    fun track(eventName: String, params: Map<String, Any?>)
}
