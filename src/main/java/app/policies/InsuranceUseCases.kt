package app.policies

import app.cities.ApiRepository
import app.cities.InsuranceOffers
import app.request.ApiResponse

/** The medical insurance policies the quote's tourists can take, with their prices (getMedicalInsurance). */
class GetMedicalInsuranceUseCase(val quotesRepository: ApiRepository) {
    suspend operator fun invoke(quoteUuid: String): ApiResponse<InsuranceOffers> =
        quotesRepository.getMedicalInsurance(quoteUuid)
}

/** The trip cancellation insurance of the quote, with its price (getCancellationInsurance). */
class GetCancellationInsuranceUseCase(val quotesRepository: ApiRepository) {
    suspend operator fun invoke(quoteUuid: String): ApiResponse<InsuranceOffers> =
        quotesRepository.getCancellationInsurance(quoteUuid)
}
