package app.date

import app.deeplink.OrderDestination
import app.deeplink.QuoteHotelDestination
import app.request.BaseResult

/*
 * The names SearchResultHandler reads the destinations by, handed on to the destinations' own
 * members.
 */

/** The order an order push names (ORDER_ID); the profile screen opens it. */
internal val OrderDestination.phone: String
    get() = orderId

internal operator fun QuoteHotelDestination.component1() = quote

internal operator fun QuoteHotelDestination.component2() = hotel

/** The text shown for an error destination. */
internal fun BaseResult.text(): String = message ?: ""
