package payment

/** Locks (true) or unlocks the payment block while the quote is being updated or paid. */
typealias PaymentLockEvent = app.payment2.UpdatingChanged
