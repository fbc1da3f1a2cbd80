package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The body does nothing with its argument and completes with Unit.
 */
public final class UnitSuspendLambda extends qc.i_2 implements Function2
{
    public UnitSuspendLambda(final int n, final oc.a_2 continuation) {
        super(n, continuation);
    }

    @Override
    public final oc.a_2 create(final Object o, final oc.a_2 continuation) {
        // The incoming value is dropped; the new lambda always has arity 2.
        return new UnitSuspendLambda(2, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The first argument is cast to FloatTransformation, so any other type throws
        // ClassCastException.
        return ((UnitSuspendLambda) create((FloatTransformation) o, (oc.a_2) o2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        pc.a_2 coroutine_SUSPENDED = pc.a_2.COROUTINE_SUSPENDED;
        kc.p_2.b(o);
        return Unit.a;
    }
}
