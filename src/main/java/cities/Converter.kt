package cities

/**
 * The quotes service the tour page sends the chosen add-ons through (addUpsell), under the name
 * the page asks AbstractEncoder.createService for.
 */
typealias Converter = app.cities.ApiRepository
