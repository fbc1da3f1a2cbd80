package paymenttypes

/** The payment types a quote may be paid by. */
typealias GetAvailablePaymentTypesUseCase = payment.PaymentTypeBuilder

/** The acquiring types (card, SBP) a payment type offers. */
typealias GetAvailableAcquiringTypesForPaymentTypeUseCase = payment.AcquiringTypeFilter
