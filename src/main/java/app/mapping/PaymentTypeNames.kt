package app.mapping

import app.travel.model.ChipDisplayMode

/** A payment type as the quote requests send it: its code. */
fun ChipDisplayMode.toShowProductsResult(): String = code
