/*
 * Calls load on the repository of the view model's loadDocuments use case. On success with a
 * non-null list, it stores that list in pendingItems. The response is returned in every case,
 * failed ones included. Case 0 handles a load that returns at once and case 1 the same response
 * after resumption, using identical logic.
 */
package app.solrezo

import app.request.ApiResponse

class FetchPersonsCoroutine(
    val owner: SolreZoViewModel,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> {
        return FetchPersonsCoroutine(owner, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as kotlinx.coroutines.CoroutineScope, p2 as kotlin.coroutines.Continuation<Any?>) as FetchPersonsCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val viewModel = owner
        when (label) {
            0 -> {
                kc.p_2.b(result)
                val useCase = viewModel.loadDocuments
                label = 1
                // label is 1 before load so that a suspended load resumes in case 1 with its
                // response in result.
                val response = useCase.repository.load(this)

                if (response == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    val apiResponse = response as ApiResponse<*>
                    // pendingItems keeps its old content when the response fails or carries a null
                    // list. A successful empty list replaces it and leaves it empty, so
                    // LaunchJobsCoroutine would schedule this load again.
                    if (apiResponse.isSuccess()) {
                        val items = apiResponse.value as List<*>?
                        if (items != null) viewModel.pendingItems = items
                    }
                    return apiResponse
                }
            }

            1 -> {
                kc.p_2.b(result)
                val apiResponse = result as ApiResponse<*>
                if (apiResponse.isSuccess()) {
                    val items = apiResponse.value as List<*>?
                    if (items != null) viewModel.pendingItems = items
                }
                return apiResponse
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
