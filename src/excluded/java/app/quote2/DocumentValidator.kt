package app.quote2

import app.http.ApiResponse
import kotlin.jvm.internal.E_2
import app.util2.AppUtils

class DocumentValidator(val refHolder: E_2, val client: ReferenceFetcher) {

    // Stores the response text; true only for an unsuccessful status that is not in the client's list.
    suspend fun validate(response: ApiResponse): Boolean {

        var result = true
        // This runs before the status check, so the text is kept even when false is returned.
        refHolder.a = android.support.v4.media.session.a_2.y(response, kotlin.text.b_2.b)

        if (!AppUtils.isSuccessful(response.errorType())) {
            val t = response.errorType()
            // Throws ClassCastException if secondaryDependency is not a List.
            if ((client.secondaryDependency as List<Any?>).contains(t)) {
                result = false
            }
        } else result = false

        return result
    }
}
