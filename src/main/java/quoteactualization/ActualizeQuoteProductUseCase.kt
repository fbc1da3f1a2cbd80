package quoteactualization

/** Actualizes the quote's product (price and availability) with the operator (app.loading.actualizeQuoteCoroutine). */
typealias ActualizeQuoteProductUseCase = app.loading.ActualizeQuoteUseCase
