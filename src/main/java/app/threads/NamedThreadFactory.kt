package app.threads

/** Play services' thread factory that names its threads. */
typealias NamedThreadFactory = com.google.android.gms.common.util.concurrent.NamedThreadFactory
