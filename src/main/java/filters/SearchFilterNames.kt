package filters

/*
 * The search form's choosers under the names the search module's definitions resolve them by
 * (ComposableFactory(2) hands them to TourSearchViewModel in this order).
 */
typealias SearchFiltersViewModel = app.search5.PriceRangeViewModel

typealias SearchOptionsViewModel = app.search5.MealsViewModel2
