package app.quote2

import android.support.v4.media.session.a_2
import app.api.ErrorType
import app.http.ApiResponse
import app.util2.AppUtils
import kotlin.jvm.internal.Ref
import kotlin.text.b_2

internal class QuoteFlowCollector(
    private val holder: Ref.ObjectRef<String?>,
    private val excludeState: ErrorType,
) {
    // Keeps the response body and reports a failed status that is not in the excluded list
    suspend operator fun invoke(response: ApiResponse<String>): Boolean {
        // Runs before the status check, so holder keeps the body even when the result is false.
        holder.element = a_2.y(response, b_2.b)
        return !AppUtils.isSuccessful(response.status) && response.status !in excludeState.mindboxBridge
    }
}
