/*
 * Emits a single Unit into the view model's eventChannel and returns Unit once the emit is done.
 * Observers of that channel get one payload-free signal per run.
 */
package app.solrezo

class FlowEmitCoroutine(
    val owner: SolreZoViewModel,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> {
        return FlowEmitCoroutine(owner, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as kotlinx.coroutines.CoroutineScope, p2 as kotlin.coroutines.Continuation<Any?>) as FlowEmitCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                kc.p_2.b(result)
                val channel = owner.eventChannel
                val value = Unit
                // Set before emit so that, if emit suspends, the resumed call lands in case 1 and
                // returns Unit without emitting a second time.
                label = 1
                if (channel.emit(value, this) == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
            }
            1 -> kc.p_2.b(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
