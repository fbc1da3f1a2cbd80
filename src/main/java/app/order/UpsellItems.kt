package app.order

import app.model.BaggageOption

/** An add-on of an order as the add-ons request sends it (app.data.AppRepository.addUpsells). */
sealed class UpsellItem(val orderId: String)

/** Extra baggage there and back, each with the flight leg it goes with. */
class BaggageUpsellItem(
    orderId: String,
    val outboundKey: String,
    val inboundKey: String,
    val outbound: BaggageOption?,
    val inbound: BaggageOption?,
) : UpsellItem(orderId)

/** A service add-on (the flight specification). */
class ServiceUpsellItem(orderId: String) : UpsellItem(orderId)
