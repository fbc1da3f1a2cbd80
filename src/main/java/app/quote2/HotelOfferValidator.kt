package app.quote2

import io.ktor.client.statement.HttpResponse as ApiResponse
import kotlin.jvm.internal.Ref
import app.util2.AppUtils
import io.ktor.client.statement.bodyAsText

class HotelOfferValidator(
    val refHolder: Ref.ObjectRef<Any?>,
    val client: ReferenceFetcher,
) {
    // Stores the response text; true only for an unsuccessful status that is not in the client's list.
    suspend fun validate(response: ApiResponse): Boolean {
        var result = true
        // This runs before the status check, so the text is kept even when false is returned.
        refHolder.element = response.bodyAsText(Charsets.UTF_8)

        if (!AppUtils.isSuccessful(response.status)) {
            val t = response.status
            // Throws ClassCastException if secondaryDependency is not a List.
            if ((client.secondaryDependency as List<Any?>).contains(t)) {
                result = false
            }
        } else result = false
        return result
    }
}
