/*
 * Completion callback that cancels a coroutine scope when a RuStore SDK task ends with
 * TaskCancellationException. Both kinds behave the same; a null throwable or any other error type
 * leaves the scope running.
 */
package task;

import app.async.CompleteListener;

import kotlinx.coroutines.CoroutineScopeKt;

import ru.rustore.sdk.core.tasks.TaskCancellationException;

public final class CancelCompletionListener implements CompleteListener {

    public final int kind;

    public final kotlinx.coroutines.internal.ContextScope completer;

    public CancelCompletionListener(kotlinx.coroutines.internal.ContextScope completer, int i) {
        this.kind = i;
        this.completer = completer;
    }

    @Override
    public final void onComplete(Throwable th) {
        switch (this.kind) {
            case 0:
                // instanceof is false for null, so completion without a throwable never cancels;
                // the scope is cancelled with a null cause.
                if (th instanceof TaskCancellationException) {
                    CoroutineScopeKt.cancel(this.completer, null);
                    return;
                }
                return;
            default:
                if (th instanceof TaskCancellationException) {
                    CoroutineScopeKt.cancel(this.completer, null);
                    return;
                }
                return;
        }
    }
}
