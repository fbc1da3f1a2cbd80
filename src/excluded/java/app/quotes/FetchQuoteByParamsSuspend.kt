/*
 * Forwards the search id and category to the repository's fetchByCategory and returns its result.
 */
package app.quotes

import app.travel.model.CategoryRequest

suspend fun QuotesRequestUseCase.fetchQuoteByParamsSuspend(
    searchId: String,
    searchCategory: CategoryRequest
) = quotesRepository.fetchByCategory(
    searchId = searchId,
    searchCategory = searchCategory
)
