package app.hotel

import app.baggage.TransferNotIncludedViewParams
import app.common.builders.UiHelpers
import app.search.FlagSupplier
import ru.zalrorio.app.dataclasses.City
import ru.zalrorio.app.dataclasses.Tour

/*
 * Calls of the railway tour page (RailwayTourFragment) in the form it makes them: the tour's
 * arrival city, the "transfer not included" banner asked of FlagSupplier, and a builder started
 * from one text.
 */

/**
 * The city the tour goes to: its resort (a railway tour's destination city); a city without a
 * name when the tour names no resort.
 */
fun Tour.getArrivalCity(): City {
    val city = City()
    val place = resort
    if (place != null) {
        city.id = place.resortId.toInt()
        city.name = place.resortName
    }
    return city
}

/** FlagSupplier.buildTourStatus under the name the railway tour page asks it by. */
fun FlagSupplier.Companion.buildStatus(tour: Tour?, isHotelTicket: Boolean, options: app.criteria.CriteriaOptions): TransferNotIncludedViewParams =
    FlagSupplier.buildTourStatus(tour, isHotelTicket, options)

/** The banner's text. */
val TransferNotIncludedViewParams.text: String
    get() = message

/** A builder holding [s] ("null" for null, as StringBuilder.append gives it). */
fun UiHelpers.builderOf(s: String?): StringBuilder = StringBuilder().append(s)
