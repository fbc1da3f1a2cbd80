package app.quote2

import io.ktor.client.statement.HttpResponse as ApiResponse
import app.util2.AppUtils
import kotlin.jvm.internal.Ref
import io.ktor.client.statement.bodyAsText

class ServiceQuoteFilter(
    private val resultHolder: Ref.ObjectRef<Any?>,
    private val backend: HotelDirectoryService
) {
    // Keeps the body text; true when the status is neither successful nor listed by the backend.
    suspend operator fun invoke(
        response: ApiResponse
    ): Boolean {
        // The holder is written first, so it keeps the body text whatever the status turns out to
        // be.
        resultHolder.element = response.bodyAsText(Charsets.UTF_8)
        // Needs mindboxBridge to be a List, or the cast throws.
        return !AppUtils.isSuccessful(response.status) &&
                response.status !in (backend.mindboxBridge as List<*>)
    }
}
