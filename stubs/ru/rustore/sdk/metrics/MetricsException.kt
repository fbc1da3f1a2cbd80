// Stand-in for the RuStore SDK (ru.rustore.sdk), which can't be had here: failures of the metrics store.
package ru.rustore.sdk.metrics

sealed class MetricsException(message: String?, cause: Throwable?) : Exception(message, cause) {
    class MetricsDbError(cause: Throwable) : MetricsException(cause.message, cause)

    class SaveMetricsEventError(message: String, cause: Throwable?) : MetricsException(message, cause)
}
