package app.auth2

import io.ktor.client.statement.HttpResponse as ApiResponse
import app.util2.AppUtils
import kotlin.jvm.internal.Ref
import io.ktor.client.statement.bodyAsText

/**
 * Stores the response body in [resultHolder] and returns true when the status is
 * neither successful nor one of the statuses listed by [filter].
 */
internal suspend fun tourFilterCollector(
    resultHolder: Ref.ObjectRef<Any?>,
    filter: AuthNetworkClient,
    response: ApiResponse,
): Boolean {
    val body = response.bodyAsText(Charsets.UTF_8)
    // The body is stored before the status check, so the holder is filled whether the result is
    // true or false.
    resultHolder.element = body
    return !AppUtils.isSuccessful(response.status) &&
        !(filter.mindboxBridge as List<*>).contains(response.status)
}
