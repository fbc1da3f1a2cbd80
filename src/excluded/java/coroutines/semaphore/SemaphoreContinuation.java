/*
 * Adapts a cancellable continuation to act as a semaphore waiter. The context, activity check,
 * cancellation, segment registration and plain resumes all forward to the wrapped continuation.
 * The two resume-with-handler paths also clear the semaphore's owner through
 * ResultCallback.ownerUpdater. The resumed value is always cast to Unit, so passing anything else
 * throws ClassCastException.
 */
package coroutines.semaphore;

import app.checkout.ComposeLambda;

import app.compose.ui.TaggedLambda;

import Nc.O0_2;
import Nc.k_2;
import Nc.l_2;
import kotlinx.coroutines.CancellableContinuationImpl;

import Tc.s_2;
import Tc.u;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class SemaphoreContinuation implements k_2, O0_2 {
    /**
     * The wrapped continuation; getContext reads its e field directly.
     */
    public final CancellableContinuationImpl continuation;
    public final ResultCallback semaphore;

    public SemaphoreContinuation(ResultCallback resultCallback, CancellableContinuationImpl cancellable) {
        this.semaphore = resultCallback;
        this.continuation = cancellable;
    }

    @Override
    public final boolean a(Throwable th) {
        return this.continuation.a(th);
    }

    @Override
    public final void b(s_2 segment, int i) {
        this.continuation.b(segment, i);
    }

    @Override
    public final u c(Object obj, kotlin.jvm.functions.Function3 handler) {
        Unit unit = (Unit) obj;
        ResultCallback resultCallback = this.semaphore;
        // The handler passed in is ignored; D instead gets a ComposeLambda built from the
        // semaphore and this wrapper. A null result means the resume did not happen, so the owner
        // is kept.
        u result = this.continuation.D(unit, new ComposeLambda(3, resultCallback, this));
        // a successful resume leaves the semaphore without an owner
        if (result != null) {
            ResultCallback.ownerUpdater.set(resultCallback, null);
        }
        return result;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.continuation.e;
    }

    @Override
    public final boolean isActive() {
        return this.continuation.isActive();
    }

    @Override
    public final void n(Object obj) {
        this.continuation.n(obj);
    }

    @Override
    public final void resumeWith(Object obj) {
        this.continuation.resumeWith(obj);
    }

    @Override
    public final void i(Object obj, kotlin.jvm.functions.Function3 handler) {
        Unit unit = (Unit) obj;
        // Unlike c, the owner is cleared before resuming and whatever the outcome; the caller's
        // handler is again replaced by one wrapping the semaphore and this.
        ResultCallback.ownerUpdater.set(this.semaphore, null);
        this.continuation.A(unit, this.continuation.c, new l_2(0, new TaggedLambda(12, this.semaphore, this)));
    }
}
