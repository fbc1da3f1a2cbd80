/*
 * A two-argument suspend lambda. Invoked with a MeasureScope and a completion, it builds a fresh
 * copy bound to that scope and runs it at once. The run takes the scope's TextMeasurer and calls
 * measure with the measurer's own text, the stored frame and 1. It then finishes with Unit and
 * never suspends.
 */
package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that calls {@code measure} on the {@link TextMeasurer} of the
 * {@link MeasureScope} it receives, passing {@link #frame}.
 */
public final class ScrollSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final long frame;

    /** The scope passed to {@link #create}. */
    public Object state;

    public ScrollSuspendLambda(long height, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.frame = height;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Each create returns a new instance holding the given scope in state, so one call's scope
        // does not carry over into another.
        ScrollSuspendLambda lambda = new ScrollSuspendLambda(frame, completion);
        lambda.state = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ScrollSuspendLambda) create((MeasureScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before any measuring happens.
        kotlin.ResultKt.throwOnFailure(value);
        TextMeasurer textMeasurer = ((MeasureScope) state).measurer;
        textMeasurer.measure(textMeasurer.text, frame, 1);
        return Unit.INSTANCE;
    }
}
