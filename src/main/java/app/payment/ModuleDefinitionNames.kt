package app.payment

/*
 * The names the module definitions (app.core.lambdas.ModuleDefinitions 5-7) resolve the payment
 * use cases by, in the positions the card, SBP and pay-later view models take them.
 */
typealias PaymentAuthFeature = PaymentRepositoryContainer
typealias PaymentAccessStore = PaymentRepositoryCarrier
typealias WebViewPaymentUi = PaymentMethodsLoader
typealias PaymentHandler = PaymentRepositoryHolder
typealias PaymentService = PaymentRepositoryBox
typealias PaymentSdkInitializer = PaymentRepositoryWrapper
