/*
 * Builds tour-search inputs through two static helpers that share no state: one reduces a tour
 * list to its lowest price, and the other serializes a TourCriteria into a URL query string.
 */
package app.search

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import ru.zalrorio.app.dataclasses.Resort
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.TourCriteria

/**
 * The live kind of the first commit's merged SearchRequestHelper
 * (src/excluded/java/app/search/SearchRequestHelper.kt, which stays out): the tour search's
 * request helpers, moved here unchanged. The other kinds folded into that class (the Glide,
 * Intercom, websocket and measurement-flag callbacks) are reached by nothing in the program.
 */
class SearchRequestHelper(@JvmField val kind: Int) {

    companion object {

        @JvmStatic
        fun findCheapestTourPrice(tours: ArrayList<Tour>?, flows: Int, tourType: Int): Int {
            if (tours == null) {
                return -1
            }

            if(tours.isEmpty())
                return 0

            var minTourPrice = 0
            for (i in tours.indices) {
                if ((minTourPrice == 0 || tours[i].fullPrice < minTourPrice) && tours[i].tourType == tourType) {
                    minTourPrice = tours[i].fullPrice
                }
            }

            // Reached only when no tour of tourType set a price. flows then filters by type: 1
            // keeps tourType 1, 2 keeps the rest, 0 or less admits every tour and above 2 admits
            // none. If nothing is admitted, 0 is returned.
            if(minTourPrice == 0){
                for (i in tours.indices) {
                    if ((flows > 0 && !(flows == 1 && tours[i].tourType==1 || flows == 2 && tours[i].tourType!=1)) ||
                        (minTourPrice != 0 && tours[i].fullPrice >= minTourPrice)
                    ) {
                        continue
                    }
                    minTourPrice = tours[i].fullPrice
                }
            }

            return minTourPrice
        }

        @JvmStatic
        fun buildSearchQuery(criteria: TourCriteria, searchUuid: String, similarSearchUuid: String, clientUuid: String, customerUuid: String, isSearchStarted: Boolean): String {

            var query: String

            query = if (!isSearchStarted){
                "searchUuid=$searchUuid"
            } else {
                "searchUuid=$similarSearchUuid&originalSearchUuid=$searchUuid"
            }

            if (!TextUtils.isEmpty(clientUuid))
                query += "&clientUuid=$clientUuid"

            if (!TextUtils.isEmpty(customerUuid))
                query += "&customerUuid=$customerUuid"

            query+="&touristGroup[kids]="+criteria.kidsCount+"&touristGroup[adults]="+criteria.adultsCount+"&touristGroup[infants]="+criteria.infantsCount+
                    "&checkInDateRange[from]="+ SimpleDateFormat("yyyy-MM-dd").format(criteria.checkInDateFrom)+"&checkInDateRange[to]="+ SimpleDateFormat("yyyy-MM-dd").format(criteria.checkInDateTo)+
                    "&nightRange[from]="+criteria.nightsFrom+"&nightRange[to]="+criteria.nightsTo+
                    "&country="+criteria.country.id+
                    "&departureCity="+criteria.departureCity.id
            for (i in criteria.meals.indices)
                query += "&meals[" + i + "]=" + criteria.meals[i]
            for (i in criteria.hotelCategories.indices)
                query += "&hotelCategories[" + i + "]=" + criteria.hotelCategories[i]
            // Only kids older than one year are sent, numbered without gaps
            var j = 0
            // j counts only emitted ages, so ages 5, 1 and 8 become kidsAges[0]=5 and
            // kidsAges[1]=8.
            for (i in criteria.kidsAges.indices)
                if ((criteria.kidsAges[i] as Number).toInt() > 1) {
                    query += "&touristGroup[kidsAges][" + j + "]=" + criteria.kidsAges[i]
                    j++
                }
            for (i in criteria.resorts.indices)
                if ((criteria.resorts[i] as Resort).id > 0)
                    query += "&resorts[" + i + "]=" + (criteria.resorts[i] as Resort).id
            // Each boolean criterion adds its parameter only when true; false is never sent
            // explicitly.
            if (criteria.talvoBexOnly)
                query += "&transport[flights][direct]=true"


            if (criteria.block)
                query += "&block=true"

            // Result sections are indexed 0 to 9 in a fixed order, and the price bounds do not
            // depend on the criteria.
            query += "&sections[0]=airlines&sections[1]=airports&sections[2]=firstPaymentDefinitions&sections[3]=hotels&sections[4]=resorts&sections[5]=routes&sections[6]=operators"+
                    "&sections[7]=sortRate&sections[8]=hotelPhotos&sections[9]=countries"+
                    "&priceRange[from]=1"+"&priceRange[to]=50000000"

            return query
        }
    }
}
