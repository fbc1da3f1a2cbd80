package app.transport.callback

/** The transport's schedule callback under the name app.util.WorkTaskRunnable uses. */
typealias ScheduleCallback = com.google.android.datatransport.TransportScheduleCallback
