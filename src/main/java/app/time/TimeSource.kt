package app.time

/** The time source of the transport runtime (its Clock: getTime in milliseconds). */
typealias TimeSource = com.google.android.datatransport.runtime.time.Clock
