package app.destinations

import app.cities.SearchRepository
import app.request.ApiResponse
import app.request.CommonError
import app.request.ResultType

/**
 * Encapsulates the repository call for resolving a destination string
 * and mapping the result.
 */
class ResolveDestinationUseCase(
    val destinationsRepository: SearchRepository
) {
    /**
     * The second lookup runs only when the first succeeded with a non-null id; otherwise the first
     * call's error, or unknownError when it has none, is returned.
     */
    suspend operator fun invoke(query: String): ApiResponse<Destination?> {
        // 1. Call the repository to get the country ID response.
        val initialResponse = destinationsRepository.getCountryId(query)

        // 2. Check for success and map the result
        return if (initialResponse.isSuccess() && initialResponse.value != null) {
            val countryId = initialResponse.value.toInt()
            // This response is returned as is, whether success or error.
            destinationsRepository.getDestination(countryId)
        } else {
            // If the call failed or returned no ID, return an error response
            ApiResponse(
                type = ResultType.ERROR,
                error = initialResponse.error ?: CommonError.unknownError
            )
        }
    }
}
