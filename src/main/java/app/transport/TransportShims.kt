package app.transport

/* The transport runtime's event and destination under the names app.util.WorkTaskRunnable uses. */

typealias TransportDestination = com.google.android.datatransport.runtime.TransportContext

typealias TransportEvent = com.google.android.datatransport.runtime.EventInternal
