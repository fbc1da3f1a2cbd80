/*
 * Holds the repository that fetchQuoteByParamsSuspend uses for category lookups.
 */
package app.quotes

import app.cities.ApiRepository

class QuotesRequestUseCase(val quotesRepository: ApiRepository)
