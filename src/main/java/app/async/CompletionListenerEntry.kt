/*
 * Pairs a completion listener with its executor; a null executor means the main thread.
 */
package app.async

import java.util.concurrent.Executor

class CompletionListenerEntry(val listener: CompleteListener, val executor: Executor?)
