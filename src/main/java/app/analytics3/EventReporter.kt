package app.analytics3

/**
 * Where the program's analytics events go (AppMetricaReporter, registered in Koin; the
 * forwarders hand their calls on to it). Called as EventReporter.reportEvent(...), the companion
 * hands the event to the registered reporter through ParamsEventForwarder.
 */
interface EventReporter {
    fun reportEvent(eventName: String, params: Map<String, Any>)

    /** Sets the user profile's attributes. */
    fun reportUserProfile(params: LinkedHashMap<String, Any>) {
    }

    /** Sets the user profile's attributes given as texts. */
    fun sendParams(params: LinkedHashMap<String, String>) {
        reportUserProfile(LinkedHashMap<String, Any>(params))
    }

    companion object : EventReporter {
        override fun reportEvent(eventName: String, params: Map<String, Any>) =
            ParamsEventForwarder.reportEvent(eventName, params)

        /** An event whose properties may hold nulls (the tour checkout's); null properties are left out. */
        @JvmName("reportEventWithNulls")
        fun reportEvent(eventName: String, params: Map<String, Any?>) =
            ParamsEventForwarder.reportEvent(eventName, params)

        override fun sendParams(params: LinkedHashMap<String, String>) =
            ParamsEventForwarder.sendParams(params)
    }
}
