/*
 * Pings through the owner's ping repository and maps the outcome to an ApiResponse<Boolean>. Only
 * a successful ping whose value is true yields the shared success result. A false or null value,
 * or a failed ping, becomes an ERROR response that carries the ping's error, or
 * CommonError.unknownError when there is none.
 */
package app.search4

import app.dates.FlagValues
import app.request.ApiResponse
import app.request.CommonError
import app.request.ResultType
import kotlinx.coroutines.CoroutineScope

class ResultLoader(
    private val owner: SearchViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) : ApiResponse<Boolean> {
        val checkResult = owner.pingStore.pingRepository.ping()
        return when(val success = checkResult.isSuccess()) {
            true -> {
                if(checkResult.value == true) FlagValues.successResult<Boolean>()
                else ApiResponse(
                    resultType = ResultType.ERROR,
                    value = null,
                    error = checkResult.error ?: CommonError.unknownError
                )
            }
            false -> ApiResponse(
                resultType = ResultType.ERROR,
                value = null,
                error = checkResult.error ?: CommonError.unknownError
            )
        }
    }
}
