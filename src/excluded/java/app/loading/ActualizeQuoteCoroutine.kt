/*
 * Turns a quote session fetch into an ApiResponse: a RoutesSuccessContainer value becomes SUCCESS,
 * anything else ERROR with a reason picked by priority.
 */
package app.loading

import app.request.ApiResponse
import app.request.CommonError
import app.request.ErrorText
import app.request.Info
import app.request.PaylateRedirectError
import app.request.ProductStatusResult
import app.request.ResultType
import payment.result.PaylateErrorContainer
import payment.result.RoutesSuccessContainer

internal suspend fun actualizeQuoteCoroutine(useCase: ActualizeQuoteUseCase, quoteId: String): ApiResponse {
    val response = useCase.quotesRepository.fetchSession(quoteId)
    val routes = response.value
    if (routes is RoutesSuccessContainer) {
        return ApiResponse(ResultType.SUCCESS, value = routes)
    }

    val error = routes as? PaylateErrorContainer
    // The first match wins, so a Paylate error beats not-editable and invalid. If the value is not
    // a PaylateErrorContainer, error is null, every check is false, and the response's own error,
    // or unknownError, is used.
    val errorType: Info? = when {
        error?.isPaylate == true -> PaylateRedirectError(
            customerOrderUuid = error.orderUuid,
            link = error.paylateRedirectLink,
        )
        error?.orderNotCustomerEditable == true -> ErrorText(error.orderUuid)
        error?.isValid == false -> ProductStatusResult.PRODUCT_STATUS_RESULT
        else -> response.error ?: CommonError.unknownError
    }
    return ApiResponse(status = ResultType.ERROR, error = errorType)
}
