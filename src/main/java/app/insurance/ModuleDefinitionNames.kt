package app.insurance

/*
 * The payment-type builder and the acquiring-type filter under the names the module definitions
 * (ModuleDefinitions 3, 4; the checkout module registers the same definitions as FactoryDefinitions
 * 8 and 9 under these classes) build them by.
 */
typealias InsuranceViewModel = payment.PaymentTypeBuilder
typealias InsuranceDetailsViewModel = payment.AcquiringTypeFilter
