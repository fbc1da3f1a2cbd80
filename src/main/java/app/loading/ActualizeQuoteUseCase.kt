/*
 * Holds the repository that quote actualization fetches sessions from.
 */
package app.loading

import app.cities.ApiRepository

class ActualizeQuoteUseCase(
    val quotesRepository: ApiRepository,
)
