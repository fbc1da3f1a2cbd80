/*
 * Holds the repository that fetchQuoteSuspend uses to submit quote params.
 */
package app.quotes

import app.cities.ApiRepository

class QuotesUseCase(val quotesRepository: ApiRepository)
