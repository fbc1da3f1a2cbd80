/*
 * Holds the repository that quote lookups read their settings from.
 */
package app.quote

import app.cities.ApiRepository
import app.core.BaseUseCase

class QuoteUseCase(val quoteRepository: ApiRepository) : BaseUseCase()
