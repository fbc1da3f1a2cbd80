package app.storage

/** The HTTP library's file system (java.io files as okio sinks and sources) under the name Session uses. */
typealias Storage = okhttp3.internal.io.FileSystem
