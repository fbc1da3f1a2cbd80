package app.auth

import app.auth3.RegistrationRepository
import app.auth5.TokenStore
import app.cities.RemoteDataSource
import app.request.ApiResponse
import app.request.CommonError
import app.travel.model.BookingOption
import app.travel.model.Nationality

/**
 * The nationalities a tourist document may give (the tourist documents view model's
 * loadAndGetAllNationalitiesUseCase), from the reference requests.
 */
class DocumentsSource(val remote: RemoteDataSource) {
    suspend operator fun invoke(): ApiResponse<List<Nationality>> = remote.fetchHotelDetails()
}

/**
 * The signed-in user's saved tourist documents (the tourist documents view model's
 * loadAndGetAllDocumentsUseCase). The request needs the user's token: when the server refuses it
 * as expired, the token is refreshed once (RegistrationRepository.refreshToken), the new tokens are
 * stored, and the request runs again.
 */
class TokenRefreshUseCase(
    val remote: RemoteDataSource,
    val registrationRepository: RegistrationRepository,
    val accountManager: TokenStore,
) {
    suspend operator fun invoke(): ApiResponse<List<BookingOption>> = refreshToken { remote.fetchHotels() }

    /** Runs [request], and once more after a token refresh when the token was refused. */
    suspend fun <T> refreshToken(request: suspend () -> ApiResponse<T>): ApiResponse<T> {
        val response = request()
        if (response.error != CommonError.UNAUTHORIZED) {
            return response
        }
        val refreshed = registrationRepository.refreshToken()
        val tokens = refreshed.value
        if (!refreshed.isSuccess() || tokens == null) {
            return response
        }
        accountManager.saveJwt(tokens.jwt)
        accountManager.saveRefreshToken(tokens.refreshToken)
        return request()
    }
}
