/*
 * Collects user and search data from an optional FragmentActivity and logs search events to
 * Firebase Analytics. Getters read stored IDs and A/B tests through that activity. logSearchEvent
 * is the short form of logSearchEventDetailed, which builds a Bundle from the criteria and adds
 * filter details only when withFilters is set.
 */
package app.tours

import androidx.fragment.app.FragmentActivity
import app.parsing.DataBaseHelper
import app.prefs.AbstractUntypedDecoder
import com.google.android.gms.internal.measurement.E1_2
import com.google.android.gms.internal.measurement.Z1_2
import com.google.firebase.analytics.FirebaseAnalytics
import ru.zalrorio.app.dataclasses.TourCriteria
import ru.zalrorio.app.managers.UIManager

class AnalyticsTracker {

    /**
     * Can be null when the first constructor is used. Most getters then fall back, but logging
     * throws.
     */
    val fragment: FragmentActivity?

    // флаг не используется
    constructor(fragment: FragmentActivity?, flag: Boolean) {
        this.fragment = fragment
    }

    constructor(_activity: FragmentActivity) {
        this.fragment = _activity
    }

    /**
     * A/B-тесты из локальной базы; пустой список, если активности нет.
     */
    val dalroMex: ArrayList<*>
        get() {
            // Each read opens a new DataBaseHelper and asks it for a writable database before
            // loading the list.
            if (fragment != null) {
                val db = DataBaseHelper(fragment)
                return E1_2.getDalroMex(db.writableDatabase)
            }

            return ArrayList<Any?>()
        }

    // Рекламный идентификатор из настроек
    val advertId: String
        get() = AbstractUntypedDecoder.getString(fragment, "ADVERT_ID")

    // Идентификатор клиента из настроек
    val clientUuid: String
        get() = AbstractUntypedDecoder.getString(fragment, "CLIENT_UUID")

    /**
     * The hash is read from the measurement helper for the same activity, which may be null.
     */
    val userHash: String
        get() = Z1_2.getUserHash(fragment)

    /**
     * Получаем строку по идентификатору строки
     *
     * @param resId идентификатор строки
     * @return строку из ресурсов или пустую строку
     */
    fun getString(resId: Int): String {
        // Without an activity, the resource lookup is skipped and an empty string is returned.
        if (fragment != null) {
            return fragment.getString(resId)
        }
        return ""
    }

    // Событие поиска
    fun logSearchEvent(eventName: String, cnt: String, criteria: TourCriteria, active: Boolean, searchUuid: String, isActive: Boolean) {
        // Logs without filter details: withFilters is false and details is empty.
        logSearchEventDetailed(eventName, cnt, false, "", criteria, active, searchUuid, isActive)
    }

    // логирование события в Firebase Analytics
    fun logSearchEventDetailed(eventName: String, cnt: String, withFilters: Boolean, details: String?, criteria: TourCriteria, active: Boolean, searchUuid: String, isActive: Boolean) {
        val fbSelectContent = UIManager.criteriaToBundle(criteria)
        // Booleans are stored as 1/0 ints. "new" is inverted: isActive true gives new = 0.
        fbSelectContent.putInt("isactive", if (active) 1 else 0)
        fbSelectContent.putString("sid", searchUuid)
        // n stays 1, so the last filter flag is always 0 or 1.
        var n = 1
        fbSelectContent.putInt("new", if (isActive) 0 else 1)
        // An empty cnt leaves "searchCount" out of the bundle entirely.
        if (cnt.length > 0) {
            fbSelectContent.putString("searchCount", cnt)
        }

        if (withFilters) {
            var text: String
            var index: Int
            // Joins the stops with underscores, for example [3, 5] gives "3_5". The first element
            // goes through Number.toInt(), and later ones are added as their string form. An empty
            // list gives "0".
            if (criteria.stops.size > 0) {
                text = "" + (criteria.stops[0] as Number).toInt()
                index = 1
                while (index < criteria.stops.size) {
                    text = text + "_" + criteria.stops[index]
                    ++index
                }

                fbSelectContent.putString("search_hotel_type", text)
            } else {
                fbSelectContent.putString("search_hotel_type", "0")
            }

            // Regions are joined the same way: [12, 40, 7] gives "12_40_7", and an empty list
            // gives "0".
            if (criteria.regions.size > 0) {
                text = "" + (criteria.regions[0] as Number).toInt()
                index = 1
                while (index < criteria.regions.size) {
                    text = text + "_" + criteria.regions[index]
                    ++index
                }

                fbSelectContent.putString("search_hotel_attribute", text)
            } else {
                fbSelectContent.putString("search_hotel_attribute", "0")
            }

            // Строка из флагов 0/1: какие фильтры выбраны
            fbSelectContent.putString("search_filters_selected", StringBuilder("")
                    .append(if (criteria.nightsMax > 0) 1 else 0)
                    .append(if (!criteria.includeFlights && UIManager.countFlightFilters(criteria) <= 0) 0 else 1)
                    .append(if (criteria.minPrice > 0 && criteria.maxPrice > 0 && (criteria.minPrice != 6000 || criteria.maxPrice != 1500000)) 1 else 0)
                    .append(if (UIManager.countHotelFilters(criteria) > 0) 1 else 0)
                    .append(if (UIManager.countTourFilters(criteria) > 0) 1 else 0)
                    .append(if (criteria.budget > 0.0) 1 else 0)
                    .append(if (UIManager.countOtherFilters(criteria) <= 0) 0 else n)
                    .toString())
        }

        // Throws NullPointerException when the tracker was built with a null activity.
        FirebaseAnalytics.getInstance(fragment!!).logEvent(eventName, fbSelectContent)
    }
}
