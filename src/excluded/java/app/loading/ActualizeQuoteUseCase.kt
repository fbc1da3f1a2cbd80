package app.loading

import app.cities.ApiRepository

/**
 * Holds only the repository that actualizeQuoteCoroutine uses to fetch the session.
 */
internal class ActualizeQuoteUseCase(
    val quotesRepository: ApiRepository,
)
