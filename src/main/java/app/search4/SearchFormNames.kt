package app.search4

import app.destinations.GetDestinationToursUseCase
import app.search5.CalendarViewModel
import app.search5.DateChooserType
import app.search5.PreviousSearchState
import app.travel.model.Hotel2
import app.travel.model.KResort
import app.travel.model.SearchType
import app.travel.model.TourCriteria2
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/*
 * The search form's events and helpers under the names and argument names the criteria form
 * (TourSearchViewModel) uses.
 */

/** The app's navigation, as the search screens resolve it. */
typealias CheckoutNavigator = app.model.ext.CheckoutNavigator

/** The destinations chooser opens on the countries, resorts (by id) and hotel chosen before. */
fun PreviousDestinationsSelection(
    countryIds: ImmutableList<Int>,
    resortIds: ImmutableList<KResort>,
    hotelId: Hotel2?,
) = app.search5.PreviousDestinationsSelection(countryIds, resortIds.map { it.id }.toImmutableList(), hotelId)

/** Refreshes the destination countries of every search type from the backend. */
suspend operator fun GetDestinationToursUseCase.invoke() = destinationsRepository.refreshDestinationCountries()

/**
 * Opens the dates chooser on the criteria's dates and nights: the hotel calendar for hotel
 * searches, the tour calendar for the others.
 */
fun CalendarViewModel.open(criteria: TourCriteria2) = onViewEvent(
    PreviousSearchState(
        criteria.searchType,
        criteria.checkInDateRange,
        criteria.nightRange,
        if (criteria.searchType == SearchType.Hotels) DateChooserType.HOTEL else DateChooserType.TOUR,
        criteria,
    )
)

/** A part the app's container (Koin) holds for the search screens. */
internal inline fun <reified T : Any> koinGet(): T =
    requireNotNull(app.di.AppContainerHolder.koinApplication).koin.get(T::class, null, null)

/** The stored criteria with the id, which the form opens on (null when there are none). */
suspend operator fun app.pricing.TourCriteriaWriter.invoke(id: Int): TourCriteria2? =
    tourCriteriaRepository.getTourCriteriaById(id)

/* The choosers as the search module's definitions build them: the decompiled calls pass the mask
 * of the defaulted arguments, and each default stands. */

fun MealsViewModel2(defaults: Int) = app.search5.MealsViewModel2()

fun PriceRangeViewModel2(defaults: Int) = app.search5.PriceRangeViewModel2()

/** The dates chooser; bit 0 of [defaults] leaves out the analytics. */
fun CalendarViewModel(analytics: app.search7.ConfigMapper?, defaults: Int) =
    if (defaults and 1 != 0) CalendarViewModel() else CalendarViewModel(analytics)
