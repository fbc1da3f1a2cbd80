/*
 * Implements D.B0_2 as one shared, field-less instance. b and c hand the velocity, wrapped, to the
 * given block and return what it yields. d returns a new HeadNode of kind 0.
 */
package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stateless implementation that only runs the blocks it is given and is never enabled.
 */
public final class DefaultFlingBehavior implements D.B0_2 {

    public static final DefaultFlingBehavior instance = new DefaultFlingBehavior();

    @Override
    public final void a() {}

    @Override
    public final long b(long velocity, int flags, Function1 block) {
        return ((D0.b_2) block.invoke(new D0.b_2(velocity))).a;
    }

    @Override
    public final Object c(long velocity, Function2 block, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        Object result = block.invoke(new t1.q_2(velocity), continuation);
        // The suspension marker is passed through so the caller suspends. Any other block result
        // is replaced by Unit.
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final W0.m_2 d() {
        return new HeadNode(0);
    }

    @Override
    public final boolean e() {
        return false;
    }
}
