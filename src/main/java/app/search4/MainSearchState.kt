/*
 * Holds an immutable snapshot of the main search screen: loading and alert flags, banners, and an
 * optional error.
 */
package app.search4

import analytics2.TourCalendarAbTestVersion
import app.collect.SharedList
import app.travel.model.SearchType
import app.travel.model.KBanner
import app.travel.model.TourCriteria2

/**
 * Each search type has its own criteria and its own history flag: tours, hot tours, hotel tours
 * and railway tours. Being a data class, the state is updated with `copy` and compared by value.
 */
data class MainSearchState(
    val loading: Boolean,
    val currentSearchType: SearchType,
    val enabledSearchTypes: SharedList<SearchType>,
    val banners: SharedList<KBanner>,
    val showInternetConnectionAlert: Boolean,
    val showEmptyDepartureCityAlert: Boolean,
    val showEmptyCountriesAlert: Boolean,
    val showNotificationPermissionRationale: Boolean,
    val error: String?,
    val toursCriteria: TourCriteria2,
    val hotToursCriteria: TourCriteria2,
    val hotelToursCriteria: TourCriteria2,
    val railwayToursCriteria: TourCriteria2,
    val toursHistoryExists: Boolean,
    val hotToursHistoryExists: Boolean,
    val hotelToursHistoryExists: Boolean,
    val railwaysToursHistoryExists: Boolean,
    val tourCalendarAbTestVersion: TourCalendarAbTestVersion?,
    val search: Boolean,
    val sendShowStoriesAnalytics: Boolean
)
