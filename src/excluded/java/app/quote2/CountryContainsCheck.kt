package app.quote2

import app.http.ApiResponse
import app.util2.AppUtils

internal class CountryContainsCheck(
    private val inputRef: kotlin.jvm.internal.E_2,
    private val repository: SearchRepository
) : suspend (ApiResponse) -> Boolean {
    override suspend fun invoke(response: ApiResponse): Boolean {
        // inputRef is always assigned first; the result depends only on the status code and
        // mindboxBridge.
        inputRef.a = android.support.v4.media.session.a_2.y(response, kotlin.text.b_2.b)
        // True only for a failed status that is not in the repository's status list
        return if ( AppUtils.isSuccessful(response.statusCode()) ) false else (!(repository.mindboxBridge as List<*>).contains(response.statusCode()))
    }
}
