package app.search4

import app.data.BannersRepository
import app.data.RecentSearchesRepository
import app.filters.BookingViewModel
import app.pricing.TourCriteriaLoader
import app.search7.FeatureFlagsSync
import app.search7.SearchLauncher
import app.search7.SearchTypeChecks
import org.koin.dsl.module

/**
 * The parts the main search screen takes from the app's container (SearchComposables.searchScreen
 * and searchHost resolve those their fragments leave null), and the filters a criteria deep link
 * brings (app.date.SearchResultHandler), and the stored criteria the tour page's checkout opens with
 * (TourCriteriaKey.countCriteria).
 */
val searchScreenModule = module {
    single { SearchTypeChecks }
    single { FeatureFlagsSync() }
    single { SearchLauncher(get()) }
    single { BannersRepository(get()) }
    single { RecentSearchesRepository(get(), get()) }
    factory { BookingViewModel(get()) }
    factory { TourCriteriaLoader(get()) }
    // the choosers' use cases (entries 15, 16 and 20 of the excluded app.di.factories.ViewModelFactoryFirst)
    factory { departure.DepartureSorter(get()) }
    factory { departure.DepartureSearchUseCase(get()) }
    factory { app.destinations.GetDestinationPageUseCase(get()) }
}
