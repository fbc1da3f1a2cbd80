package app.auth2

import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.HttpResponse as ApiResponse
import app.util2.AppUtils
import kotlin.jvm.internal.Ref

/**
 * Stores the response body in [resultHolder]; true only when the status is
 * neither successful nor in the repository's status list.
 */
class GuestTokenFilter(
    val resultHolder: Ref.ObjectRef<Any?>,
    val api: CustomerConsentsLoader,
) {
    suspend operator fun invoke(response: ApiResponse): Boolean {
        // Stored first, so the holder receives the body whichever way the result goes, success
        // included.
        resultHolder.element =
            response.bodyAsText(Charsets.UTF_8)

        // A success returns false before the status list is ever consulted.
        if (AppUtils.isSuccessful(response.status)) {
            return false
        }
        return !api.mindboxBridge.contains(response.status)
    }
}
