package app.async2

/** The error reporter under the name the crash reporting imports (see app.reporting.ErrorReporter). */
object ErrorReporter {
    @JvmStatic
    fun getInstance(): app.reporting.ErrorReporter = app.reporting.ErrorReporter.getInstance()
}
