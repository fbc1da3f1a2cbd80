/*
 * Turns a TourCriteria and a Country into the parameter string of one tour search, and narrows a
 * tour list to the tours that pass every active selection. Both are static companion functions
 * that keep no state between calls, and neither reads kind.
 */
package app.search

import android.text.TextUtils
import app.messaging.DeliveryMode
import java.text.SimpleDateFormat
import ru.zalrorio.app.dataclasses.Country
import ru.zalrorio.app.dataclasses.Operator
import ru.zalrorio.app.dataclasses.Resort
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.TourCriteria

/**
 * The search request of one country (SearchPresenter's multi-country search) and the tour filter
 * of a hotel's tours (HotelFragment). These are the live parts of the first commit's merged
 * TourSearchHelper (src/excluded/java/app/search/TourSearchHelper.kt, left out): its other kinds
 * copied library internals (measurement flags, an animation spec, a paging hint) that nothing in
 * the program calls.
 */
class TourSearchHelper(@JvmField val kind: Int) {

    companion object {
        /**
         * Parameters are appended in a fixed order; only clientUuid, customerUuid, the list
         * entries, the kids' ages, the resorts and block=true depend on the input.
         */
        @JvmStatic
        fun buildSearchQuery(criteria: TourCriteria, country: Country, searchUuid: String, clientUuid: String, customerUuid: String): String {
            val sb = StringBuilder()
            sb.append("searchUuid=").append(searchUuid)
            if (!TextUtils.isEmpty(clientUuid)) {
                sb.append("&clientUuid=").append(clientUuid)
            }

            if (!TextUtils.isEmpty(customerUuid)) {
                sb.append("&customerUuid=").append(customerUuid)
            }

            // Each date is formatted as yyyy-MM-dd by a new SimpleDateFormat in the default time
            // zone.
            sb.append("&touristGroup[kids]=")
                .append(criteria.children)
                .append("&touristGroup[adults]=")
                .append(criteria.adults)
                .append("&touristGroup[infants]=")
                .append(criteria.infants)
                .append("&checkInDateRange[from]=")
                .append(SimpleDateFormat("yyyy-MM-dd").format(criteria.dateFrom))
                .append("&checkInDateRange[to]=")
                .append(SimpleDateFormat("yyyy-MM-dd").format(criteria.dateTo))
                .append("&nightRange[from]=")
                .append(criteria.minNights)
                .append("&nightRange[to]=")
                .append(criteria.maxNights)
                .append("&country=")
                .append(country.countryId)
                .append("&departureCity=")
                .append(criteria.city.id)

            val meals = criteria.meals
            val mealsCnt = meals.size
            for (k in 0..<mealsCnt) {
                sb.append("&meals[")
                    .append(k)
                    .append("]=")
                    .append(criteria.meals[k])
            }
            val hotelCategoriesCnt = criteria.hotels.size
            for (k in 0..<hotelCategoriesCnt) {
                sb.append("&hotelCategories[")
                    .append(k)
                    .append("]=")
                    .append(criteria.hotels[k])
            }
            // only ages above one are sent as kids' ages, numbered without gaps
            var kidsCnt = 0
            val ppCnt = criteria.passengerTypes.size
            // Example: ages [2, 1, 9] give kidsAges[0]=2&kidsAges[1]=9, and the 1 is dropped.
            for (k in 0..<ppCnt) {
                if ((criteria.passengerTypes[k] as Number).toInt() > 1) {
                    sb.append("&touristGroup[kidsAges][")
                        .append(kidsCnt)
                        .append("]=")
                        .append(criteria.passengerTypes[k])

                    kidsCnt += 1
                }
            }
            val departureCitiesCnt = criteria.departureCities.size
            // Here the index is the list position, not a running count: resort ids [5, 0, 8] give
            // resorts[0]=5&resorts[2]=8.
            for (k in 0..<departureCitiesCnt) {
                if ((criteria.departureCities[k] as Resort).resortId > 0) {
                    sb.append("&resorts[")
                        .append(k)
                        .append("]=")
                        .append((criteria.departureCities[k] as Resort).resortId)
                }
            }
            if (criteria.operatorsLoaded) {
                sb.append("&block=true")
            }
            // These sections and the price bounds of 1 to 50000000 are fixed and sent on every
            // call.
            sb.append("&sections[0]=airlines&sections[1]=airports&sections[2]=firstPaymentDefinitions&sections[3]=hotels&sections[4]=resorts&sections[5]=routes&sections[6]=operators&sections[7]=sortRate&sections[8]=hotelPhotos&sections[9]=countries")
            sb.append("&priceRange[from]=1")
            sb.append("&priceRange[to]=50000000")

            return sb.toString()
        }

        /**
         * Builds a new list of the same Tour objects in their original order; null tours give
         * null. Empty meal or operator selections restrict nothing.
         */
        @JvmStatic
        fun filterTours(tours: ArrayList<Tour>?, selectedMeals: ArrayList<Int?>, selectedOperators: ArrayList<Operator>, tourFilterType: Int, guaranteedType: DeliveryMode,
                        tourClassesEnabled: Boolean, tmSync: Boolean, filterSpecialOffers: Boolean): ArrayList<Tour>? {
            if (tours == null) return null

            val result = ArrayList<Tour>()

            for (i in tours.indices) {
                if (selectedMeals.isNotEmpty() && selectedMeals.none { meal -> meal == tours[i].meal.id }) continue
                // Operators are matched by id against operatorOrNew, not by object identity.
                if (selectedOperators.isNotEmpty() && selectedOperators.none { operator -> operator.id == tours[i].operatorOrNew.id }) continue
                // For booking mode, ALL keeps every tour, GUARANTEED keeps only GUARANTEED tours,
                // and REQUEST keeps every tour whose mode is not ALL.
                if (guaranteedType == DeliveryMode.ALL || tours[i].bookingMode == DeliveryMode.GUARANTEED || guaranteedType == DeliveryMode.REQUEST && tours[i].bookingMode != DeliveryMode.ALL)
                    // A type filter of 1 keeps tourType 1, 2 keeps the rest, 0 or less keeps all,
                    // and larger values keep none.
                    if (tourFilterType <= 0 || tourFilterType == 1 && tours[i].tourType == 1 || tourFilterType == 2 && tours[i].tourType != 1)
                        // Each of the last three checks applies only when its flag is true: tour
                        // classes then require tourType 0, tmSync requires synced, and
                        // filterSpecialOffers requires isSpecialOffer.
                        if (!tourClassesEnabled || tours[i].tourType == 0)
                            if (!tmSync || tours[i].synced)
                                if (!filterSpecialOffers || tours[i].isSpecialOffer)
                                    result.add(tours[i])
            }
            return result
        }

        /** The search request of [country] (buildSearchQuery), as SearchPresenter names it. */
        @JvmStatic
        fun build(criteria: TourCriteria, country: Country, searchUuid: String, clientUuid: String, customerUuid: String): String =
            buildSearchQuery(criteria, country, searchUuid, clientUuid, customerUuid)
    }
}
