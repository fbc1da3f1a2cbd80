/*
 * Runs the given fetch and maps its untyped response to a typed quote result. A success container
 * becomes SUCCESS only when the quote is editable, valid and able to proceed. An order error
 * container, or any other value, becomes ERROR with a specific error or a fallback error.
 */
package app.quote

import app.core.BaseUseCase
import kotlinx.coroutines.CoroutineScope
import app.request.ApiResponse
import app.request.CommonError
import app.request.ErrorText
import request.InvalidQuoteError
import app.request.ResultType
import payment.result.QuoteSuccessContainer
import payment.result.ValidatedOrderErrorContainer

suspend fun CoroutineScope.quoteFetchLambda(
    quoteFetcher: suspend () -> ApiResponse<*>,
    useCase: BaseUseCase
): ApiResponse<QuoteSuccessContainer> {
    val quote = quoteFetcher.invoke()

    when (quote.value) {
        is QuoteSuccessContainer -> {
            // Editability is checked first, so a non-editable quote yields ErrorText(null) even
            // when it is also invalid.
            if (quote.value.quote.orderNotCustomerEditable)
                return ApiResponse(ResultType.ERROR, error = ErrorText(null))
            else if (!quote.value.quote.isValid || !quote.value.quote.canProceed)
                return ApiResponse(ResultType.ERROR, error = InvalidQuoteError)
            else
                return ApiResponse(ResultType.SUCCESS, quote.value)
        }

        is ValidatedOrderErrorContainer -> {
            // These flags are nullable, so only an explicit true or false picks a specific error;
            // null on both falls through to the response's error or unknownError.
            if (quote.value.orderNotCustomerEditable == true)
                return ApiResponse(ResultType.ERROR, error = ErrorText(quote.value.orderUuid))
            else if (quote.value.isValid == false)
                return ApiResponse(ResultType.ERROR, error = InvalidQuoteError)
            else
                return ApiResponse(
                    ResultType.ERROR,
                    error = quote.error ?: CommonError.unknownError
                )
        }

        else -> return ApiResponse(ResultType.ERROR, error = quote.error ?: CommonError.unknownError)
    }
}
