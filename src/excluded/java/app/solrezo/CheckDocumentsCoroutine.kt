/*
 * Runs a document fetch through the view model's token refresher. When the fetch succeeds with a
 * non-null list, it hands that list to StoreDocumentsCoroutine and then returns the same response.
 * Progress is kept in label: 0 is the first entry, 1 resumes with the fetch response, and 2
 * resumes after the store step. The result field carries the response across that last suspension.
 * Cases 0 and 1 share the same success, null-list and store logic; case 0 runs it inline when the
 * fetch returned without suspending.
 */
package app.solrezo

import app.auth.FetchDocumentsLambda
import app.request.ApiResponse

class CheckDocumentsCoroutine(
    val owner: SolreZoViewModel,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Holds the fetched response while the store step may suspend. It is set before label becomes
     * 2 and read back with !! in case 2, so it is non-null there.
     */
    var result: ApiResponse<*>? = null

    var label = 0

    /**
     * Builds a fresh instance that keeps only owner, so label starts at 0 and result at null for
     * every new run.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> {
        return CheckDocumentsCoroutine(owner, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as kotlinx.coroutines.CoroutineScope, p2 as kotlin.coroutines.Continuation<Any?>) as CheckDocumentsCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(value: Any?): Any? {
        val viewModel = owner
        val response: ApiResponse<*>
        val documents: List<*>?
        when (label) {
            0 -> {
                kc.p_2.b(value)
                val refresher = viewModel.refresher
                // label is set before the call so that, if the call suspends, the resumed run
                // enters case 1 with the response as value.
                label = 1
                val r = refresher.refreshToken(FetchDocumentsLambda(refresher, null), this)
                if (r == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                response = r as ApiResponse<*>
                // A failed response is returned without storing anything, and so is a successful
                // one whose value is null.
                if (!response.isSuccess()) {
                    return response
                }
                documents = response.value as List<*>?
                if (documents == null) {
                    return response
                }
                // Stores the fetched documents on the main dispatcher
                val mainDispatcher: kotlinx.coroutines.MainCoroutineDispatcher = viewModel.dispatcherProvider.main
                val storeBlock = StoreDocumentsCoroutine(viewModel, documents, null)
                // The response is saved before suspending because case 2 has no other way to reach
                // it.
                result = response
                label = 2
                val stored = Nc.H_2.E(mainDispatcher, storeBlock, this)
                if (stored == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                (stored as Boolean)
                // Whatever the store step yields, only the response is returned.
                return response
            }

            1 -> {
                kc.p_2.b(value)
                response = value as ApiResponse<*>
                if (!response.isSuccess()) {
                    return response
                }
                documents = response.value as List<*>?
                if (documents == null) {
                    return response
                }
                val mainDispatcher: kotlinx.coroutines.MainCoroutineDispatcher = viewModel.dispatcherProvider.main
                val storeBlock = StoreDocumentsCoroutine(viewModel, documents, null)
                result = response
                label = 2
                val stored = Nc.H_2.E(mainDispatcher, storeBlock, this)
                if (stored == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                (stored as Boolean)
                return response
            }

            2 -> {
                // The response comes from the saved field; value here only holds the store step's
                // Boolean.
                response = result!!
                kc.p_2.b(value)
                (value as Boolean)
                return response
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
