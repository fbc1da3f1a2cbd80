/*
 * Attaches Compose diagnostic frames to a failing exception as a suppressed
 * DiagnosticComposeException, at most once per exception.
 */
package app.payment2

import androidx.compose.runtime.tooling.ComposeStackTrace
import androidx.compose.runtime.tooling.ComposeStackTraceFrame
import androidx.compose.runtime.tooling.DiagnosticComposeException

internal fun reportComposeDiagnostics(
    errorCause: Throwable,
    logger: () -> List<ComposeStackTraceFrame>,
): Boolean {
    // If a DiagnosticComposeException is already suppressed on the exception, the logger is
    // skipped and false is returned.
    val errorAlreadyReported =
        errorCause.suppressedExceptions.any {
            it is DiagnosticComposeException
        }
    if (errorAlreadyReported) {
        return false
    }
    var diagnosticsError: Throwable? = null
    val reportedDiagnostics =
        try {
            logger().also { diagnosticsItems ->
                diagnosticsError =
                    if (diagnosticsItems.isNotEmpty()) {
                        DiagnosticComposeException(ComposeStackTrace(diagnosticsItems))
                    } else {
                        null
                    }
            }
        } catch (diagnosticError: Throwable) {
            // If the logger itself throws, that error is attached as suppressed instead, and
            // nothing counts as reported.
            diagnosticsError = diagnosticError
            emptyList()
        }

    diagnosticsError?.let {
        errorCause.addSuppressed(it)
    }

    // Returns true only when the logger returned at least one frame.
    return reportedDiagnostics.isNotEmpty()
}
