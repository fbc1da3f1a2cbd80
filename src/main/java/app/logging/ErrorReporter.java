package app.logging;

/** The error reporter, under the name the token requests use; see app.reporting.ErrorReporter. */
public class ErrorReporter extends app.reporting.ErrorReporter {
    private ErrorReporter() {
    }
}
