/*
 * Fetches a quote for the given params off the main thread: run reads the owner's use case and
 * tour id, then runs the fetch on Dispatchers.IO.
 */
package app.insurance

import app.quotes.ChangeUpsellCall
import app.quotes.FetchQuoteByParamsSuspend
import app.travel.model.QuoteParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TransferQuoteFetcher(private val owner: UpsellViewModel, private val request: QuoteParams) {
    suspend fun run(): Any? {
        // Both values are read from the owner each time run is called, not when the fetcher is
        // built.
        val quotesUseCase = owner.removeUpsellUseCase
        val tourId = owner.tourId

        return withContext(
            Dispatchers.IO,
            ChangeUpsellCall(FetchQuoteByParamsSuspend(quotesUseCase, tourId, request))
        )
    }
}
