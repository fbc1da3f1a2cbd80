package app.transport.backend

/** The transport runtime's backend (it decorates events) under the name app.util.WorkTaskRunnable uses. */
typealias DecoratingBackend = com.google.android.datatransport.runtime.backends.TransportBackend
