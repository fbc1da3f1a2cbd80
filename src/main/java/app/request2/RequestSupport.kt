package app.request2

import app.analytics3.EventForwarder
import app.analytics3.ParamsEventForwarder
import app.crashreporting.CrashReporter
import app.crashreporting.NoOpCrashImpl

/*
 * The names BaseApiRepository's reporting calls use for the analytics forwarders and the crash
 * reporter, handed on to their members.
 */

val ParamsEventForwarder.instance: ParamsEventForwarder get() = this

val EventForwarder.instance: EventForwarder get() = this

/** Event parameters of any value type go out as their text. */
fun ParamsEventForwarder.reportEvent(eventName: String, params: Map<String, Any?>): Unit =
    reportEvent(eventName, params.mapValues { it.value.toString() })

fun CrashReporter.getImplementation2(): NoOpCrashImpl = implementation

fun NoOpCrashImpl.setUrl(value: String) = setUrlKey(value)

/** Joins the items with a one-argument function object (such as SetupFunction) as the transform. */
fun <T> Iterable<T>.joinToString(separator: CharSequence, transform: (Any?) -> Any?): String =
    joinToString(separator, prefix = "") { transform(it).toString() }

/** Runs block up to maxAttempts times while shouldRetry says so; the last result and the count. */
suspend fun <T> retryRequest(maxAttempts: Int, block: suspend () -> T, shouldRetry: suspend (T) -> Boolean): Pair<T, Int> =
    app.network.RequestRetry.retry(maxAttempts, block, shouldRetry)
