package checkout

import app.config2.ServiceHolder
import checkoutrouting.QuoteParams
import kotlinx.coroutines.CoroutineDispatcher

/*
 * The names the tour checkout's view model reads its entry data and dispatchers by.
 */

/** The uuid of the quote the checkout is opened for. */
internal val QuoteParams.quoteUuid: String get() = quoteUUID

/** The id of the stored search criteria the quote came from (none for a quote opened without them). */
internal val QuoteParams.version: Int? get() = criteriaId

/** The dispatcher for network and database work. */
internal val ServiceHolder.io: CoroutineDispatcher get() = sessionStore
