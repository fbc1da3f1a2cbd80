package app.search5

/** A date variant as an item of the hot-tours date chooser. */
typealias DateVariantItem = app.travel.model.DateVariant
