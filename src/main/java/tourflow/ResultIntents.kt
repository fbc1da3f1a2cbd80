package tourflow

/** The checkout's result intents under the name its dialog callback (CheckoutDialogCallback) uses. */
typealias ResultIntents = app.booking.ResultIntents
