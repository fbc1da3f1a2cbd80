/*
 * Holds the arguments and locals of a suspended retryRequest call, so it can continue where it
 * stopped when resumed.
 */
package app.auth2

import kotlin.jvm.internal.TypeReference
import kotlin.jvm.internal.Ref
import network.ApiServer
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state of [AuthNetworkClient.retryRequest]. */
internal class RetryableCallState(
    owner: AuthNetworkClient,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var holder: AuthNetworkClient? = null
    var url: String? = null
    var token: String? = null
    var method: ApiServer? = null
    var header: TypeReference? = null
    var body: TypeReference? = null
    var tag: String? = null
    var name: String? = null
    var ref: Ref.ObjectRef<*>? = null
    var index: Int = 0
    var timeout: Long = 0L
    var result: Any? = null
    var flags: Int = 0
    val owner: AuthNetworkClient = owner

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // ORing in Int.MIN_VALUE sets only the sign bit and keeps the other bits of flags.
        flags = flags or Int.MIN_VALUE
        // All eleven leading arguments are null, so only this object carries data into the
        // re-entered call.
        return owner.retryRequest(null, null, null, null, null, null, null, null, null, null, null, this)
    }
}
