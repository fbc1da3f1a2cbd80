/*
 * Keeps the state of a suspended AuthApi.performRequest call in fields for the URL, token, method,
 * headers, query, body, path, result holder, counter and time. On resume it records the result and
 * calls performRequest again, passing itself as the continuation.
 */
package app.auth2

import app.http.ApiServer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.TypeReference
import kotlin.jvm.internal.Ref

class ConsentsRequestContinuation(
    val api: AuthApi,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    lateinit var apiRef: AuthApi
    var url: String? = null
    var token: String? = null
    var method: ApiServer? = null
    var headers: TypeReference? = null
    var query: TypeReference? = null
    var body: String? = null
    var path: String? = null
    var resultHolder: Ref.ObjectRef<Any?>? = null
    var index: Int = 0
    var timestamp: Long = 0L

    var result: Result<Any?>? = null
    var stateBits: Int = 0

    override fun invokeSuspend(
        result: Result<Any?>,
    ): Any? {
        this.result = result
        stateBits = stateBits or Int.MIN_VALUE
        // Every argument before this object is null, so the call relies on the state stored in
        // these fields.
        return api.performRequest(
            null, null, null,
            null, null, null,
            null, null,
            this,
        )
    }
}
