package app.travel.model

/** An SBP payment session: the QR prompt and the payment's uuid. */
typealias SbpPayment = KSbpPayment
