/*
 * Fetches a payment tour quote by profile and turns the raw repository response into a typed
 * checkout quote result. A success container passes through as SUCCESS. For an order error
 * container, the error code selects a specific error. Any other value, or an unmatched code,
 * yields the response's own error or the generic unknown error.
 */
package app.quote

import app.cities.ApiRepository
import app.request.ApiResponse
import app.request.CommonError
import app.request.ErrorText
import request.InvalidQuoteError
import app.request.ResultType
import payment.result.CheckoutQuoteSuccessContainer
import payment.result.OrderErrorMessageContainer

class PaymentTourQuoteUseCase(val quotesRepository: ApiRepository) {


    suspend fun fetchPaymentTourQuote(profile: String): ApiResponse<CheckoutQuoteSuccessContainer> {
        val apiResponse = quotesRepository.fetchProfile(profile)

        return when (apiResponse.value) {
            is CheckoutQuoteSuccessContainer -> {
                ApiResponse(
                    value = apiResponse.value,
                    resultType = ResultType.SUCCESS
                )
            }

            is OrderErrorMessageContainer -> {

                // A null errorCode skips the matching. Each matched code returns from the whole
                // function, so the generic error below is reached only for null or unlisted codes.
                apiResponse.value.errorCode?.let { errorCode ->
                    when (errorCode) {
                        "quote_not_found" -> {
                            // quote_not_found and product_is_not_tour_product both map to
                            // InvalidQuoteError. quote_order_is_not_editable carries the order
                            // UUID, or an empty string when it is null.
                            return ApiResponse(
                                value = null,
                                resultType = ResultType.ERROR,
                                error = InvalidQuoteError
                            )
                        }

                        "product_is_not_tour_product" -> return ApiResponse(
                            value = null,
                            resultType = ResultType.ERROR,

                            error = InvalidQuoteError
                        )

                        "quote_order_is_not_editable" ->
                            return ApiResponse(
                                value = null,
                                resultType = ResultType.ERROR,
                                error = ErrorText(apiResponse.value.orderUuid.orEmpty())
                            )

                        // Other codes fall through to the generic error below.
                        else -> {}
                    }
                }

                ApiResponse(
                    value = null,
                    resultType = ResultType.ERROR,
                    error = apiResponse.error ?: CommonError.unknownError
                )
            }

            else -> {
                ApiResponse(
                    value = null,
                    resultType = ResultType.ERROR,
                    error = apiResponse.error ?: CommonError.unknownError
                )
            }
        }
    }
}
