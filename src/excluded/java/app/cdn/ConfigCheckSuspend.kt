/*
 * Reads a response body as UTF-8 text into a shared reference, then uses the response's errorType
 * and the client's list of codes to return a yes/no result for the caller.
 */
package app.cdn

import app.request.ApiResponse
import app.util2.AppUtils
import kotlin.jvm.internal.Ref
import io.ktor.client.statement.bodyAsText

class ConfigCheckSuspend(private val bodyRef: Ref.ObjectRef<Any?>,
                         private val client: CdnHostFetcher2) {

    suspend operator fun invoke(response: ApiResponse): Boolean {
        val c = response
        val ref = bodyRef
        val a2 = ref
        // The body is stored in bodyRef before the status check, so the caller has the text
        // whatever the returned value is.
        val result = c.bodyAsText(Charsets.UTF_8)
        a2.element = result
       val cc = c.errorType
        val compare = client // BaseApiRepository
        // Only an unsuccessful status that is not in the client's list yields true
        val result3 = if (!AppUtils.isSuccessful(cc)) {
            // The cast throws if this field is not a List, and contains compares by equals.
            val mindboxBridge = compare.mindboxBridge as List<*>
            mindboxBridge.contains(c.errorType)
        } else true
        if (!result3) {
            return true
        } else {
            return false

        }
    }
}
