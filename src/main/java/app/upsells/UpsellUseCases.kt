package app.upsells

import app.cities.ApiRepository
import app.quote.RemoveUpsellRequest
import app.request.ApiResponse
import app.requests.AddUpsellRequest

/** Adds an add-on to a quote (addUpsell). */
class AddUpsellUseCase(val quotesRepository: ApiRepository) {
    suspend operator fun invoke(request: AddUpsellRequest): ApiResponse<app.cities.UpsellChange> =
        quotesRepository.addUpsell(request)
}

/** Takes add-ons off a quote (removeUpsellByType). */
class RemoveUpsellUseCase(val quotesRepository: ApiRepository) {
    suspend operator fun invoke(request: RemoveUpsellRequest): ApiResponse<app.cities.UpsellChange> =
        quotesRepository.removeUpsells(request)
}
