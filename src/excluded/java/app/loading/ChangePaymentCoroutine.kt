/*
 * Sends a payment-type change for a quote and maps the result to an ApiResponse: a
 * PaymentTypeSuccessContainer becomes SUCCESS, anything else ERROR.
 */
package app.loading

import app.request.ApiResponse
import app.request.CommonError
import app.request.ErrorText
import app.request.Info
import app.request.ProductStatusResult
import app.request.ResultType
import app.travel.model.ChipDisplayMode
import payment.result.OrderStatusErrorContainer
import payment.result.PaymentTypeSuccessContainer

internal suspend fun changePaymentCoroutine(
    useCase: ChangePaymentUseCase,
    quoteId: String,
    paymentType: ChipDisplayMode,
    discount: Int?,
): ApiResponse {
    val response = useCase.quotesRepository.fetchBookings(quoteId, paymentType, discount)
    val value = response.value
    if (value is PaymentTypeSuccessContainer) {
        return ApiResponse(ResultType.SUCCESS, value = value)
    }

    val error = value as? OrderStatusErrorContainer
    // The first match wins: not customer-editable gives ErrorText with the order id, then invalid
    // gives the product status result. A value that is not an OrderStatusErrorContainer makes
    // error null, so both checks fail and the response's error or unknownError is used.
    val errorType: Info? = when {
        error?.orderNotCustomerEditable == true -> ErrorText(error.orderUuid)
        error?.isValid == false -> ProductStatusResult.PRODUCT_STATUS_RESULT
        else -> response.error ?: CommonError.unknownError
    }
    return ApiResponse(status = ResultType.ERROR, error = errorType)
}
