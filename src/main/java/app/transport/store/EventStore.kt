package app.transport.store

/** The transport runtime's synchronization guard under the name app.util.WorkTaskRunnable uses. */
typealias EventStore = com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
