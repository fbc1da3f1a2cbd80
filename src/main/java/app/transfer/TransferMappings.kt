package app.transfer

import app.travel.model.TransferOffer
import ru.zalrorio.app.dataclasses.Transfer

/** A transfer offer of the quote as the legacy tour keeps it: its id, provider, price and route time. */
fun TransferOffer.toTransfer(): Transfer = Transfer().also {
    it.id = id
    it.provider = provider
    it.price = price
    it.routeTime = routeTime.toString()
}
