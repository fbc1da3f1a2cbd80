/*
 * Builds the form-encoded body of a search analytics request as data[key]=value pairs joined by &,
 * in a fixed order. Optional values are left out when null or empty, and list entries get an index
 * in their key.
 */
package analyticsparams

import app.tours.AnalyticsTracker
import java.net.URLEncoder
import java.text.SimpleDateFormat
import ru.zalrorio.app.dataclasses.Country
import ru.zalrorio.app.dataclasses.Resort
import ru.zalrorio.app.dataclasses.TourCriteria

/**
 * The form the search analytics (ApiUrls.SEARCH_ANALYTICS_URL, SIMILAR_SEARCH_ANALYTICS_URL) get
 * when a search starts: the search's ids, the product searched, the user's analytics ids and the
 * criteria.
 */
object AnalyticsParamsBuilder {

    @JvmStatic
    fun build(
        criteria: TourCriteria,
        userData: AnalyticsTracker,
        isSimilar: Boolean,
        similarSearchUuid: String,
        searchUuid: String,
        productType: String,
    ): String? {
        // Dates go out as year-month-day with no time, in the device's default time zone.
        val day = SimpleDateFormat("yyyy-MM-dd")
        val params = StringBuilder()
        // searchUuid comes first with no leading &, so every later pair starts with one.
        params.append("data[searchUuid]=").append(searchUuid)
        if (isSimilar) {
            params.append("&data[similarSearchUuid]=").append(similarSearchUuid)
        }
        params.append("&data[productType]=").append(productType)
        val clientUuid = userData.clientUuid
        // Only the two user ids are URL-encoded, and each is left out when empty; the other values
        // are appended as they are.
        if (clientUuid.isNotEmpty()) {
            params.append("&data[clientUuid]=").append(URLEncoder.encode(clientUuid, "UTF-8"))
        }
        val advertId = userData.advertId
        if (advertId.isNotEmpty()) {
            params.append("&data[advertId]=").append(URLEncoder.encode(advertId, "UTF-8"))
        }
        criteria.city?.let { params.append("&data[fromCity]=").append(it.id) }
        val countries = criteria.countries.orEmpty()
        // Several countries become indexed keys, e.g. two give data[toCountry0] and
        // data[toCountry1]; with none, the single criteria.country fills toCountry0.
        if (countries.isNotEmpty()) {
            countries.forEachIndexed { index, country ->
                params.append("&data[toCountry").append(index).append("]=").append((country as Country).id)
            }
        } else {
            criteria.country?.let { params.append("&data[toCountry0]=").append(it.id) }
        }
        // Departure cities are sent under toCity keys with each resort's resortId; a null list
        // sends none.
        criteria.departureCities.orEmpty().forEachIndexed { index, resort ->
            params.append("&data[toCity").append(index).append("]=").append((resort as Resort).resortId)
        }
        criteria.dateFrom?.let { params.append("&data[dateFrom]=").append(day.format(it)) }
        criteria.dateTo?.let { params.append("&data[dateTo]=").append(day.format(it)) }
        // Nights and travellers are always sent, even when zero.
        params.append("&data[nightFrom]=").append(criteria.minNights)
        params.append("&data[nightTo]=").append(criteria.maxNights)
        params.append("&data[adults]=").append(criteria.adults)
        params.append("&data[kids]=").append(criteria.children)
        params.append("&data[infants]=").append(criteria.infants)
        return params.toString()
    }
}
