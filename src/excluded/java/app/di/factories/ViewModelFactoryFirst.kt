/*
 * Creates one of thirty objects, each built from exactly one dependency that is looked up in the
 * given scope by its class. The id is fixed when the factory is constructed, so every call to
 * invoke on the same instance takes the same branch. Ids 0 to 28 have their own branches, and any
 * other value, including negatives, reaches the final branch.
 */
package app.di.factories

import departure.DepartureCacheHolder
import departure.DepartureFilterUseCase
import departure.DepartureInteractor
import departure.DepartureMapperImpl
import departure.DepartureSearchUseCase
import departure.DepartureSorter
import departure.DepartureStore
import departure.DepartureFetcher
import app.cities.DepartureCityRepository
import app.cities.HotelOffersRepository
import app.cities.SearchRepository
import app.cities.TourSearchRemoteSource
import app.cities.TourSearchRepository
import app.destinations.DisabledCountryChecker
import app.destinations.GetDestinationHotelsUseCase
import app.destinations.GetDestinationPageUseCase
import app.destinations.GetDestinationToursUseCase
import app.destinations.GetDestinationsByIdUseCase
import app.destinations.GetDisabledCountryUseCase
import app.destinations.PushHostProvider
import app.pricing.TourCriteriaReader
import app.pricing.ToursCriteriaReader
import app.search.FlagSupplier
import app.search.HotelAnalytics
import app.search.SearchRequestHelper
import app.search.TourSearchHelper
import cards.CardCriteriaSource
import app.util5.CardLogSink
import jobs.scheduling.JobIntervalConfig
import tours.ToursDetailViewModel
import tours.ToursFetcher
import tours.ToursListUseCase
import tours.ToursViewModel
import tours.TourCache
import criteria.TourCriteriaSync
import parameters.FactoryParameters
import scope.DependencyScope

// Builds the dependency selected by id, resolving its arguments from the scope.
class ViewModelFactoryFirst(val id: Int) : Function2<DependencyScope, FactoryParameters, Any> {
    /**
     * Every branch calls a constructor directly, so each call returns a new object. Whether the
     * argument looked up from the scope is shared across calls depends on the scope. The result is
     * typed Any, so callers must cast it to the class that the id selects.
     */
    public override fun invoke(scope: DependencyScope, parameters: FactoryParameters): Any {
      // The id is matched against literal values. For example, id 11 matches none of 0 to 10 and
      // builds a DepartureInteractor from the DepartureCityRepository found in the scope.
      when (id) {
        // The as cast throws ClassCastException if the scope returns something that is not a
        // TourSearchRemoteSource. The lookup and the cast both finish before the constructor runs,
        // so if either one throws, no object is built.
        0 -> return ToursViewModel(scope.get(TourSearchRemoteSource::class, null) as TourSearchRemoteSource)
        1 -> return ToursDetailViewModel(scope.get(TourSearchRemoteSource::class, null) as TourSearchRemoteSource)
        2 -> return CardLogSink(scope.get(TourSearchRepository::class, null) as TourSearchRepository)
        3 -> return TourCache(scope.get(TourSearchRemoteSource::class, null) as TourSearchRemoteSource)
        4 -> return FlagSupplier(scope.get(HotelOffersRepository::class, null) as HotelOffersRepository)
        5 -> return ToursFetcher(scope.get(TourSearchRemoteSource::class, null) as TourSearchRemoteSource)
        6 -> return ToursCriteriaReader(scope.get(TourSearchRepository::class, null) as TourSearchRepository)
        7 -> return SearchRequestHelper(scope.get(HotelOffersRepository::class, null) as HotelOffersRepository)
        8 -> return HotelAnalytics(scope.get(HotelOffersRepository::class, null) as HotelOffersRepository)
        9 -> return TourSearchHelper(scope.get(HotelOffersRepository::class, null) as HotelOffersRepository)
        10 -> return ToursListUseCase(scope.get(TourSearchRemoteSource::class, null) as TourSearchRemoteSource)
        // Ids 11, 12, 13, 15, 16, 18, 23 and 24 all depend on DepartureCityRepository, so changing
        // how the scope supplies that repository affects each of them.
        11 -> return DepartureInteractor(scope.get(DepartureCityRepository::class, null) as DepartureCityRepository)
        12 -> return DepartureFilterUseCase(scope.get(DepartureCityRepository::class, null) as DepartureCityRepository)
        13 -> return DepartureCacheHolder(scope.get(DepartureCityRepository::class, null) as DepartureCityRepository)
        14 -> return TourCriteriaSync(scope.get(TourSearchRepository::class, null) as TourSearchRepository)
        15 -> return DepartureSorter(scope.get(DepartureCityRepository::class, null) as DepartureCityRepository)
        16 -> return DepartureSearchUseCase(scope.get(DepartureCityRepository::class, null) as DepartureCityRepository)
        17 -> return CardCriteriaSource(scope.get(TourSearchRepository::class, null) as TourSearchRepository)
        18 -> return DepartureMapperImpl(scope.get(DepartureCityRepository::class, null) as DepartureCityRepository)
        19 -> return GetDestinationToursUseCase(scope.get(SearchRepository::class, null) as SearchRepository)
        20 -> return GetDestinationPageUseCase(scope.get(SearchRepository::class, null) as SearchRepository)
        21 -> return GetDestinationsByIdUseCase(scope.get(SearchRepository::class, null) as SearchRepository)
        // This branch depends on a use case rather than a repository, so the scope must be able to
        // supply a GetDisabledCountryUseCase. Id 27 of this same factory also constructs that type
        // from SearchRepository.
        22 -> return DisabledCountryChecker(scope.get(GetDisabledCountryUseCase::class, null) as GetDisabledCountryUseCase)
        23 -> return DepartureStore(scope.get(DepartureCityRepository::class, null) as DepartureCityRepository)
        24 -> return DepartureFetcher(scope.get(DepartureCityRepository::class, null) as DepartureCityRepository)
        25 -> return PushHostProvider(scope.get(SearchRepository::class, null) as SearchRepository)
        26 -> return JobIntervalConfig(scope.get(TourSearchRepository::class, null) as TourSearchRepository)
        27 -> return GetDisabledCountryUseCase(scope.get(SearchRepository::class, null) as SearchRepository)
        // Id 28 is the last explicit value. Adding or renumbering branches above the else changes
        // which ids fall through to GetDestinationHotelsUseCase, so whatever supplies the ids must
        // change in step.
        28 -> return TourCriteriaReader(scope.get(TourSearchRepository::class, null) as TourSearchRepository)
        else -> return GetDestinationHotelsUseCase(scope.get(SearchRepository::class, null) as SearchRepository)
      }
    }
  }
