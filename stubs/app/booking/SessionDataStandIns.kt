// Stand-in for the session-data store internals of a Firebase Sessions version that no served
// artifact has (the served firebase-sessions keeps no SessionData): only what ModuleLambda 2, the
// store's corruption handler, names.
package app.booking

/** The session-data serializer: [factory] makes the first session of a fresh store. */
class BookingFormFragment(@JvmField val factory: Factory) {
    fun interface Factory {
        fun create(currentSession: Any?): Any
    }
}

/** The stored session data: the session, the time the app went to the background, the processes. */
class ExcludeStateHolder(val sessionDetails: Any, val backgroundTime: Any?, val processDataMap: Map<String, Any?>?)
