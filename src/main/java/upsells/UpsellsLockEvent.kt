package upsells

/** Locks (true) or unlocks the upsells block while the quote is being updated or paid. */
typealias UpsellsLockEvent = app.insurance.LoadingChanged
