package app.analytics2

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.cities.SearchRepository
import app.cities.TourSearchRepository
import app.di.AppContainerHolder
import app.pricing.TourCriteriaWriter
import app.travel.model.DateVariant
import app.travel.model.Hotel2
import app.travel.model.SearchType
import app.travel.model.TourCriteria2
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.TourCriteria
import ru.zalrorio.app.modules.tours.activities.HotelSearchToursActivity

/*
 * The names the app's navigator (TravelNavigator) gives the parts it works with.
 */

/** The stored criteria [id], or null when there are none. */
suspend fun TourSearchRepository.loadCriteria(id: Int): TourCriteria2? = getTourCriteriaById(id)

/**
 * The stored criteria a hotel's tours open on: [hotelId] is the stored criteria's id (the
 * price watch and the search form hand it on); the flags and the request id go with the request
 * for the analytics and don't change the criteria read.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun TourCriteriaWriter.getCriteria(
    hotelId: Int,
    addingToSearchReady: Boolean,
    mindboxHotelRequestId: String?,
    priorityCityId: Int?,
    context: Context,
): TourCriteria2? = tourCriteriaRepository.getTourCriteriaById(hotelId)

/** The criteria with another hot-dates variant. */
fun TourCriteria2.copy(dateVariant: DateVariant): TourCriteria2 = copy(hotDateVariant = dateVariant)

/** The stored hotel [id], or null when it is not stored (the hotels of the search database). */
suspend fun SearchRepository.loadHotel(id: Int): Hotel2? =
    requireNotNull(AppContainerHolder.koinApplication).koin
        .get<TourCriteriaWriter>(TourCriteriaWriter::class, null, null)
        .tourCriteriaRepository.getHotel(id)

/** A tour known only by its code (identity). */
fun Tour(code: String): Tour = Tour().apply { this.code = code }

/**
 * Opens the tours of the hotel of [criteria] (HotelSearchToursActivity) on those criteria; nothing
 * opens without criteria. [checkText] is the code of a tour to check there; [tourCriteriaDb], the
 * stored criteria, gives the search type (hotels and railway tours open their own kind of list);
 * [suggest] goes to the screen; [dateBackMain] true closes the calling screen afterwards.
 */
object SearchScreenLauncher {
    fun launch(
        context: Context,
        dateBackMain: Boolean?,
        criteria: TourCriteria?,
        checkText: String? = null,
        tourCriteriaDb: TourCriteria2? = null,
        suggest: Boolean = false,
    ) {
        if (criteria == null) {
            return
        }
        val intent = Intent(context, HotelSearchToursActivity::class.java)
        intent.putExtra("HOTEL", criteria.hotel)
        intent.putExtra("TOUR_CRITERIA", criteria)
        if (checkText != null) {
            intent.putExtra("TOUR", checkText)
        }
        intent.putExtra("ACTIVITY_TITLE", context.getString(R.string.hotel_info_checkavailability))
        when (tourCriteriaDb?.searchType) {
            SearchType.Hotels -> intent.putExtra("SERP_TYPE", 1)
            SearchType.RailwaysTours -> intent.putExtra("SERP_TYPE", 2)
            else -> {}
        }
        intent.putExtra("SUGGEST", suggest)
        context.startActivity(intent)
        if (dateBackMain == true && context is Activity) {
            context.finish()
        }
    }
}
