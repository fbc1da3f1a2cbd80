/*
 * Exposes a crash implementation through a holder-delegated property, initially NO_OP.
 */
package app.crashreporting

public object CrashReporter {
    private val holder = ImplementationHolder().apply {
        implementation = NoOpCrashImpl.NO_OP
    }
    public val implementation: NoOpCrashImpl by holder
}
