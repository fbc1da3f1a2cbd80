/*
 * Fetches settings for the given quote id from the use case's repository.
 */
package app.quote

suspend fun QuoteUseCase.quoteLookupLambda(quoteId: String) = quoteRepository.fetchSettings(quoteId)
