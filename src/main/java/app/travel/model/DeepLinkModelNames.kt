package app.travel.model

/* The quote's add-on positions under the names the deep-link routing (app.date.SearchResultHandler) uses. */

/** The transfer add-on of a quote (its transfers there and back). */
typealias Transfer2 = Transfer

/** The visa add-on of a quote. */
typealias Visa2 = Visa

/** A transfer a quote's transfer add-on holds for one way: one of the quote's transfer offers. */
typealias TransferLeg = TransferOffer

/** A tourist of the quote's visa add-on: their name, birthday and visa price. */
typealias Tourist = KTouristVisa
