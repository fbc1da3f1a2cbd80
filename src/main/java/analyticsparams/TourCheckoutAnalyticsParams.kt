package analyticsparams

import account.AccountManager
import app.request.AppSettings
import travel.TourQuote

/** What every tour checkout event carries: the customer (account manager) and the client uuid (client storage). */
class GetTourCheckoutCommonAnalyticsParamsUseCase(
    val accountManager: AccountManager,
    val clientStorage: ClientStorage,
)

/** The app's stored settings, where the client uuid is kept. */
class ClientStorage(val preferences: AppSettings)

/** The quote's tour as the checkout's events describe it. */
class GetTourProductAnalyticsParamsUseCase {
    operator fun invoke(quote: TourQuote): Map<String, String?> = mapOf(
        "quote_uuid" to quote.uuid,
        "tour_price" to quote.price.toString(),
        "nights" to quote.product.nights.toString(),
    )
}
