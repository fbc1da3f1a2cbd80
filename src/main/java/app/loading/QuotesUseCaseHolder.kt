/*
 * Holds a quotes repository, visible only inside this module.
 */
package app.loading

import app.cities.ApiRepository

internal class QuotesUseCaseHolder(
    val quotesRepository: ApiRepository,
)
