/*
 * Suspend lambda that only awaits B.o0_2.T on owner and then returns Unit; FlingJob launches it.
 * create ignores the scope argument, so each invoke gets a fresh instance that holds just owner.
 */
package app.bridge2

/**
 * Coroutine state machine: label 0 starts the work, label 1 resumes after the suspension.
 */
class ScrollJob(
    @JvmField val owner: B.o0_2,
    completion: kotlin.coroutines.Continuation<Any?>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>?): kotlin.coroutines.Continuation<Any?> {
        return ScrollJob(owner, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as kotlinx.coroutines.CoroutineScope, p2 as kotlin.coroutines.Continuation<Any?>) as ScrollJob).invokeSuspend(Unit)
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
            // Set before the call so that a resume enters the label 1 branch and finishes at once.
            label = 1
            if (B.o0_2.T(owner, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
