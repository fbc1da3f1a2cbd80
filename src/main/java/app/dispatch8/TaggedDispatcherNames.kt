package app.dispatch8

/** The name the flight filter registers its checkout result handler under (CheckoutResultHandler, kind 6). */
typealias P_2 = CheckoutResultHandler
