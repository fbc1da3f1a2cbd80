package payment

/** The payment block of the tour checkout (payment type, acquiring, card, SBP and PayLate). */
typealias PaymentController = app.payment2.CheckoutViewModel
