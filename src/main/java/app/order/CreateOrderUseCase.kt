package app.order

import app.cities.ApiRepository
import app.request.ApiResponse

/** Turns a completed quote into an order; the reply's value is the order's uuid (createOrder). */
class CreateOrderUseCase(val quotesRepository: ApiRepository) {
    suspend operator fun invoke(quoteUuid: String): ApiResponse<String> = quotesRepository.createOrder(quoteUuid)
}
