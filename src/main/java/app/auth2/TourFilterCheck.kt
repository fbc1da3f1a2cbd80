package app.auth2

import io.ktor.client.statement.HttpResponse as ApiResponse
import app.util2.AppUtils
import kotlin.jvm.internal.Ref
import io.ktor.client.statement.bodyAsText

/**
 * Stores the response body in [resultHolder] and returns true when the status is
 * neither successful nor one of the statuses listed by [filter].
 */
internal suspend fun tourFilterCheck(
    resultHolder: Ref.ObjectRef<Any?>,
    filter: AuthNetworkClient,
    response: ApiResponse,
): Boolean {
    val body = response.bodyAsText(Charsets.UTF_8)
    resultHolder.element = body
    // A status on the filter's list counts as expected, so it yields false even though it is not
    // successful.
    return !AppUtils.isSuccessful(response.status) &&
        !(filter.mindboxBridge as List<*>).contains(response.status)
}
