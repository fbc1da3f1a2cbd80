package app.search4

import app.search5.CalendarViewModel
import app.search5.CategoriesViewModel
import app.search5.DateFilterViewModel
import app.search5.DepartureCitiesViewModel
import app.search5.MealsViewModel
import app.search5.MealsViewModel2
import app.search5.PriceRangeViewModel
import app.search5.PriceRangeViewModel2
import app.search5.ResortsViewModel
import app.search5.ToursViewModel
import config.RemoteConfig
import departure.DepartureCitiesRepository
import departure.DepartureCityStore
import departure.DepartureSettings
import features.FeatureToggles
import filters.SearchFiltersViewModel
import filters.SearchOptionsViewModel
import location.RegionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tours.TourSearchRepository
import tours.ToursRepository
import tracking.SearchTracker

/**
 * Builds the search form's view models for the Koin definitions of SearchViewModelModule: p1 is
 * the resolving Scope, p2 the ParametersHolder; [index] selects the view model. Indices 0-6 are the
 * live kinds of the first commit's merged ComposableFactory and 24-26, 28, 29 those of the missing
 * FactoryDispatcher (src/excluded/java/app/search4/ComposableFactory.kt and
 * app/destinations2/MappingFunction.kt, left out: their other kinds copied library internals or
 * drew composables that nothing in the program's start reaches).
 */
class SearchViewModelFactory(
    @JvmField val index: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            // Registered for MealsViewModel (SearchViewModelModule), so that is what it builds.
            0 -> MealsViewModel()
            1 -> PriceRangeViewModel2()

            2 -> {
                // Takes the first parameter passed at resolution; it may be null.
                val surfaceType = (p2 as ParametersHolder).component1<Int?>()
                // Each get(null) resolves by declared type with no qualifier, so every dependency
                // below must be registered in this scope.
                val toursViewModel: ToursViewModel = (p1 as Scope).get(null)
                val resortsViewModel: ResortsViewModel = (p1 as Scope).get(null)
                val departureCitiesViewModel: DepartureCitiesViewModel = (p1 as Scope).get(null)
                val calendarViewModel: CalendarViewModel = (p1 as Scope).get(null)
                val searchFiltersViewModel: SearchFiltersViewModel = (p1 as Scope).get(null)
                val searchOptionsViewModel: SearchOptionsViewModel = (p1 as Scope).get(null)
                val regionRepository: RegionRepository = (p1 as Scope).get(null)
                val tourSearchRepository: TourSearchRepository = (p1 as Scope).get(null)
                val departureSettings: DepartureSettings = (p1 as Scope).get(null)
                val toursRepository: ToursRepository = (p1 as Scope).get(null)
                val departureCitiesRepository: DepartureCitiesRepository = (p1 as Scope).get(null)
                val departureCityStore: DepartureCityStore = (p1 as Scope).get(null)
                val searchTracker: SearchTracker = (p1 as Scope).get(null)
                val remoteConfig: RemoteConfig = (p1 as Scope).get(null)
                val featureToggles: FeatureToggles = (p1 as Scope).get(null)
                // Arguments follow the constructor order, not the resolve order: toursRepository
                // comes after searchTracker.
                TourSearchViewModel(
                    surfaceType,
                    toursViewModel,
                    resortsViewModel,
                    departureCitiesViewModel,
                    calendarViewModel,
                    searchFiltersViewModel,
                    searchOptionsViewModel,
                    regionRepository,
                    tourSearchRepository,
                    departureSettings,
                    departureCitiesRepository,
                    departureCityStore,
                    searchTracker,
                    toursRepository,
                    remoteConfig,
                    featureToggles
                )
            }

            3 -> ToursViewModel(
                (p1 as Scope).get(null),
                (p1 as Scope).get(null)
            )

            4 -> ResortsViewModel(
                (p1 as Scope).get(null),
                (p1 as Scope).get(null),
                (p1 as Scope).get(null)
            )

            5 -> {
                DepartureCitiesViewModel(
                    (p1 as Scope).get(null),
                    (p1 as Scope).get(null)
                )
            }

            6 -> CalendarViewModel(
                (p1 as Scope).get(null),
                1
            )

            24 -> DateFilterViewModel()
            25 -> PriceRangeViewModel()
            26 -> MealsViewModel2()
            // The main search form: the stored criteria it opens on come as the first parameter
            // (null for none).
            28 -> SearchViewModel((p2 as ParametersHolder).getOrNull(Int::class), (p1 as Scope).get(null), (p1 as Scope).get(null), (p1 as Scope).get(null), (p1 as Scope).get(null))
            29 -> CategoriesViewModel()
            else -> throw IllegalArgumentException("SearchViewModelFactory index $index")
        }
    }
}
