package quoteloading

/** Loads the tour checkout's quote (with the checkout config) by its uuid. */
typealias LoadAndGetPaymentTourQuoteByUuidUseCase = app.quote.PaymentTourQuoteUseCase
