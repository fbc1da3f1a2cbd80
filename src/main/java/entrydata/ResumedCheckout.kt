package entrydata

/** The checkout of an order that already exists (the activity opens it by the order uuid). */
typealias ResumedCheckout = app.model.ext.TourDataHolder
