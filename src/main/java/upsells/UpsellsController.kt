package upsells

/** The upsells (insurance, transfers) block of the tour checkout. */
typealias UpsellsController = app.insurance.UpsellViewModel
