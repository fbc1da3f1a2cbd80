/*
 * Runs an upsell-change request and turns its result into success only for an upsell container,
 * otherwise an error.
 */
package app.quotes

import app.request.ApiResponse
import app.request.CommonError
import app.request.ErrorText
import app.request.ProductStatusResult
import app.request.ResultType
import payment.result.OrderErrorContainer
import payment.result.UpsellSuccessContainer

internal suspend fun changeUpsellCall(call: suspend () -> ApiResponse): ApiResponse {

    val result = call()
    val data = result.value
    if (data is UpsellSuccessContainer) {
        return ApiResponse(
            state = ResultType.SUCCESS,
            value = data
        )
    }

    if (data is OrderErrorContainer) {
        // Order of checks: a non-editable order gives its orderUuid as text, then an invalid
        // product gives the product-status result, else the response error or unknown fallback;
        // null flags fall through.
        val error = if (data.orderNotCustomerEditable == true) {
            ErrorText(text = data.orderUuid)
        } else if (data.isValid == false) {
            ProductStatusResult.PRODUCT_STATUS_RESULT
        } else {
            result.error ?: CommonError.unknownError
        }

        return ApiResponse(
            state = ResultType.ERROR,
            error = error
        )
    }


    // Any other payload is an error.
    return ApiResponse(
        state = ResultType.ERROR,
        error = result.error ?: CommonError.unknownError
    )
}
