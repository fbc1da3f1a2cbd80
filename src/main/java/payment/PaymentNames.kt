package payment

/** The acquiring and payment types under the names the payment option builders use. */
typealias AcquiringType = app.travel.model.AcquiringType

typealias PaymentType = app.travel.model.ChipDisplayMode
