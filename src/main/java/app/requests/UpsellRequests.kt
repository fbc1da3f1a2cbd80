package app.requests

import app.blocks.UpsellType
import app.quote.TransferUpsellItem

/** Adds an add-on to a quote (addUpsell). */
abstract class AddUpsellRequest(val quoteId: String)

/** Adds the add-on [type]; [skipRefresh] leaves the insurance prices as they are. */
class ServiceUpsellRequest(quoteId: String, val type: UpsellType, val skipRefresh: Boolean) : AddUpsellRequest(quoteId)

/** Books individual transfers there and back (a null direction goes without). */
class TransferUpsellRequest(quoteId: String, val there: TransferUpsellItem?, val back: TransferUpsellItem?) :
    AddUpsellRequest(quoteId)
