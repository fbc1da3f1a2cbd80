/*
 * After the call given 500L finishes, the bottom sheet in the current TouristDocumentsState is
 * replaced with DelayedBeachLine. If that call suspends, the run resumes in case 1 and falls
 * through to the same update.
 */
package app.solrezo

class DelayedUpdateCoroutine(
    val owner: SolreZoViewModel,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> {
        return DelayedUpdateCoroutine(owner, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as kotlinx.coroutines.CoroutineScope, p2 as kotlin.coroutines.Continuation<Any?>) as DelayedUpdateCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                kc.p_2.b(result)
                // label becomes 1 before the call so a suspended run resumes in case 1 and still
                // reaches the state update only once.
                label = 1
                if (Nc.O_2.b(500L, this) == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
            }
            1 -> kc.p_2.b(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val viewModel = owner
        // The cast assumes state.value is a TouristDocumentsState, and any other value throws
        // ClassCastException; copy leaves every other field unchanged.
        viewModel.setState(
            (viewModel.state.value as TouristDocumentsState).copy(
                bottomSheet = DelayedBeachLine,
            )
        )
        return Unit
    }
}
