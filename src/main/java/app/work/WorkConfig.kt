package app.work

/** WorkManager's configuration under the name app.util.WorkTaskRunnable uses. */
typealias WorkConfig = androidx.work.Configuration
