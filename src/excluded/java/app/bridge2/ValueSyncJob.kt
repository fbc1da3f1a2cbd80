/*
 * Suspend lambda that calls B.e_2.c with expected and the B.o_2 held in stateSource, unless
 * owner.e already equals expected. After that call it passes owner.d() to the callback in
 * onChanged when one is set. FlowCollectJob launches one of these for each key it handles, and
 * create does not keep the scope argument.
 */
package app.bridge2

/**
 * Coroutine state machine: label 0 starts the work, label 1 resumes after the suspension.
 */
class ValueSyncJob(
    @JvmField val expected: Any?,
    @JvmField val owner: B.e_2,
    @JvmField val stateSource: androidx.compose.runtime.MutableState,
    @JvmField val onChanged: androidx.compose.runtime.MutableState,
    completion: kotlin.coroutines.Continuation<Any?>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>?): kotlin.coroutines.Continuation<Any?> {
        return ValueSyncJob(expected, owner, stateSource, onChanged, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as kotlinx.coroutines.CoroutineScope, p2 as kotlin.coroutines.Continuation<Any?>) as ValueSyncJob).invokeSuspend(Unit)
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
            val current = (owner.e as androidx.compose.runtime.MutableState).value
            // This early return also skips onChanged, so the callback fires only after c has run.
            if (expected == current) return Unit
            val spec = stateSource.value as B.o_2
            // Set before the call so that a resume goes straight to the callback.
            label = 1
            if (B.e_2.c(owner, expected, spec, null, this, 12) === suspended) {
                return suspended
            }
        }
        (onChanged.value as Function1<Any?, Any?>?)?.invoke(owner.d())
        return Unit
    }
}
