package app.mappers

import app.quote.TransferUpsellItem
import app.travel.model.TransferOffer

/** The individual transfer [offer] to book, with the tourist's [comment]. */
fun toUpsellItem(offer: TransferOffer, comment: String): TransferUpsellItem = TransferUpsellItem(offer.id, comment)
