/*
 * Both events share one parameter map built from the criteria; sendSearch adds the search kind
 * under "type" before handing the map to ParamsEventForwarder.reportEvent. Null criteria yield an
 * empty map, so the event still goes out.
 */
package events

import android.app.Activity
import app.analytics3.ParamsEventForwarder
import java.text.SimpleDateFormat
import ru.zalrorio.app.dataclasses.Country
import ru.zalrorio.app.dataclasses.TourCriteria

/**
 * The analytics events of a search that starts on the results screen: "search" with its kind
 * (main, hotel, railway) and "hotSearch" for the hot tours, each with the searched criteria.
 */
object Api {

    @JvmStatic
    fun sendSearch(criteria: TourCriteria?, type: String, activity: Activity?) {
        val params = criteriaParams(criteria)
        // Added last, so "type" follows the criteria keys in the map's order.
        params["type"] = type
        ParamsEventForwarder.reportEvent("search", params)
    }

    @JvmStatic
    fun sendHotSearch(activity: Activity?, criteria: TourCriteria?) {
        ParamsEventForwarder.reportEvent("hotSearch", criteriaParams(criteria))
    }

    private fun criteriaParams(criteria: TourCriteria?): MutableMap<String, Any> {
        val params = LinkedHashMap<String, Any>()
        if (criteria == null) {
            return params
        }
        val day = SimpleDateFormat("yyyy-MM-dd")
        criteria.city?.let { params["departureCity"] = it.id }
        // Every entry is cast to Country, so any other type throws. Ids 3 and 7 become "3,7", and
        // the single country is sent only when this list is empty.
        val countries = criteria.countries.orEmpty().map { (it as Country).id }
        if (countries.isNotEmpty()) {
            params["countries"] = countries.joinToString(",")
        } else {
            criteria.country?.let { params["country"] = it.id }
        }
        criteria.dateFrom?.let { params["dateFrom"] = day.format(it) }
        criteria.dateTo?.let { params["dateTo"] = day.format(it) }
        // Nights and traveller counts go out on every call, zero included.
        params["nightsFrom"] = criteria.minNights
        params["nightsTo"] = criteria.maxNights
        params["adults"] = criteria.adults
        params["kids"] = criteria.children
        return params
    }
}
