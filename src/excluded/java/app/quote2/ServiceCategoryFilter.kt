package app.quote2

import app.http.ApiResponse
import app.util2.AppUtils
import kotlin.jvm.internal.Ref

class ServiceCategoryFilter(
    private val resultHolder: Ref.ObjectRef<Any?>,
    private val backend: HotelDirectoryService
) {
    // Keeps the body text; true when the status is neither successful nor listed by the backend.
    suspend operator fun invoke(
        response: ApiResponse<*>
    ): Boolean {
        // Filled first, so the body text is kept whether or not the status check passes.
        resultHolder.element = android.support.v4.media.session.a_2.y(response, Charsets.UTF_8)
        // The cast throws ClassCastException unless mindboxBridge is a List.
        return !AppUtils.isSuccessful(response.errorType()) &&
                response.errorType() !in (backend.mindboxBridge as List<*>)
    }
}
