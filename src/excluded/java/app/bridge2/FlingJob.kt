/*
 * Suspend lambda that, on its first run, sets the animatable and owner.b to startValue and applies
 * velocity when startValue differs from targetValue. It may then launch a ScrollJob in the scope
 * handed to invoke, waits on B.o0_2.V, and finally calls owner.b0(). invoke builds a fresh
 * instance through create, which stores that scope in the scope field, and then runs invokeSuspend
 * at once.
 */
package app.bridge2

/**
 * Coroutine state machine: label 0 starts the work, label 1 resumes after the suspension.
 */
class FlingJob(
    @JvmField val startValue: Any?,
    @JvmField val targetValue: Any?,
    @JvmField val owner: B.o0_2,
    @JvmField val animatable: B.L0_2,
    @JvmField val velocity: Float,
    completion: kotlin.coroutines.Continuation<Any?>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Holds 1 while suspended in B.o0_2.V; any value other than 0 or 1 makes invokeSuspend throw.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    var scope: Any? = null

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>?): kotlin.coroutines.Continuation<Any?> {
        val job = FlingJob(startValue, targetValue, owner, animatable, velocity, completion)
        job.scope = value
        return job
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as kotlinx.coroutines.CoroutineScope, p2 as kotlin.coroutines.Continuation<Any?>) as FlingJob).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            kc.p_2.b(result)
        } else {
            kc.p_2.b(result)
            val currentScope = scope as kotlinx.coroutines.CoroutineScope
            if (startValue != targetValue) {
                B.o0_2.S(owner)
            } else {
                owner.n = null
                // When the values are equal and owner.c already holds startValue, the job ends
                // here and skips c0, V and b0.
                if ((owner.c as androidx.compose.runtime.MutableState).value == startValue) return Unit
            }

            // Skipped when the values are equal. The order is value first, then o(0L), owner.b,
            // then velocity.
            if (startValue != targetValue) {
                animatable.q(startValue)
                animatable.o(0L)
                (owner.b as androidx.compose.runtime.MutableState).value = startValue
                animatable.k(velocity)
            }

            owner.c0(velocity)

            if (owner.m.h()) {
                Nc.H_2.y(currentScope, null, null, ScrollJob(owner, null), 3)
            } else {
                owner.l = Long.MIN_VALUE
            }

            // Set before the call so that a later resume takes the label 1 branch and goes
            // straight to owner.b0().
            label = 1
            if (B.o0_2.V(owner, this) === suspended) {
                return suspended
            }
        }
        owner.b0()
        return Unit
    }
}
