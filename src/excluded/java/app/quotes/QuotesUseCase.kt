package app.quotes

import app.cities.ApiRepository
import com.bumptech.glide.d_2

/**
 * Holds the repository that fetchQuoteSuspend delegates to.
 */
class QuotesUseCase(val quotesRepository: ApiRepository)
