package app.quotes

import app.cities.ApiRepository
import com.bumptech.glide.d_2

/**
 * Exposes the repository that fetchQuoteByParamsSuspend delegates to.
 */
class QuotesRequestUseCase(val quotesRepository: ApiRepository)
