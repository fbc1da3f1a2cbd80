/*
 * Runs CheckDocumentsCoroutine with the view model's io dispatcher through one call. It returns
 * that call's value, or, after a suspension, the value case 1 is resumed with, so the document
 * response is passed up unchanged.
 */
package app.solrezo

class LoadOtherDataCoroutine(
    val owner: SolreZoViewModel,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> {
        return LoadOtherDataCoroutine(owner, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as kotlinx.coroutines.CoroutineScope, p2 as kotlin.coroutines.Continuation<Any?>) as LoadOtherDataCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                kc.p_2.b(result)
                label = 1
                // label is 1 before the call so a suspended call resumes in case 1 instead of
                // starting the check again.
                return Nc.H_2.E(owner.dispatcherProvider.io, CheckDocumentsCoroutine(owner, null), this)
            }

            1 -> {
                kc.p_2.b(result)
                return result
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
