/*
 * Forwards quote params to the repository's submitEvent and returns its result.
 */
package app.quotes

import params.QuoteParams

suspend fun QuotesUseCase.fetchQuoteSuspend(params: QuoteParams) =
    quotesRepository.submitEvent(params = params)
