/*
 * Decides which loads are still needed, starts each in the scope received by create, and then
 * hands the list of started jobs to one call before returning Unit. LoadDataCoroutine runs only
 * while pendingItems is empty. LoadOtherDataCoroutine runs only for an authorized account whose
 * itemBuffer is empty. When neither holds, the list is empty.
 */
package app.solrezo

class LaunchJobsCoroutine(
    val owner: SolreZoViewModel,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    /**
     * Holds the CoroutineScope passed to create as value; invokeSuspend reads it on entry and
     * clears it before suspending.
     */
    var result: Any? = null

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> {
        return LaunchJobsCoroutine(owner, completion).apply {
            result = value
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as kotlinx.coroutines.CoroutineScope, p2 as kotlin.coroutines.Continuation<Any?>) as LaunchJobsCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val scope = this.result as kotlinx.coroutines.CoroutineScope?
        when (label) {
            0 -> {
                kc.p_2.b(result)
                // Loads whatever is not cached yet in parallel and waits for all of it
                val jobs = ArrayList<Any?>()
                val viewModel = owner

                if (viewModel.pendingItems.isEmpty()) {
                    jobs.add(
                        Nc.H_2.h(scope, null, LoadDataCoroutine(viewModel, null), 3)
                    )
                }

                // Example: an authorized account with items already buffered skips this job, and
                // an unauthorized account skips it whatever the buffer holds.
                if (viewModel.accountManager.isAuthorized() && viewModel.itemBuffer.isEmpty()) {
                    jobs.add(
                        Nc.H_2.h(scope, null, LoadOtherDataCoroutine(viewModel, null), 3)
                    )
                }

                // Cleared before suspending so the instance stops referencing the scope; case 1
                // does not use it.
                this.result = null
                label = 1
                if (Nc.H_2.i(jobs, this) == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
            }

            1 -> kc.p_2.b(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
