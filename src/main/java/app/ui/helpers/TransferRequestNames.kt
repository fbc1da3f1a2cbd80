package app.ui.helpers

import app.quote.TransferUpsellItem

/** A chosen transfer offer as an add-on request names it: its offer id. */
fun TransferUpsellItem.convertToApiModel(): String = id
