package app.payment2

/* The payment view models under the names the module definitions (ModuleDefinitions 5-7) build them by. */
typealias CardPaymentViewModel = OnlineCardCheckoutViewModel
typealias WebPaymentViewModel = SbpPaymentViewModel
typealias SdkPaymentViewModel = PaylateApplicationViewModel
