package travel

import app.travel.model.DateRange
import app.travel.model.Meal2
import app.travel.model.NightRange
import app.travel.model.Operator2
import app.travel.model.PaymentHotel
import app.travel.model.RouteDirection

/*
 * The travel model names the tour checkout's view model uses: the quote it shows, the stored search
 * criteria, and the tour product (what a new search for the quote's tour is built from).
 */

/** The checkout's quote (uuid, product, price, upsells ...). */
typealias TourQuote = app.travel.model.PaymentQuote

/** Stored tour search criteria. */
typealias TourCriteria = app.travel.model.TourCriteria2

enum class ProductType { Tours }

enum class LocationType { DEFAULT }

/** A departure city as the product lists it. */
data class CityOption(val id: Int, val name: String, val type: LocationType, val selected: Boolean)

/** A room's tourists. */
data class Room(val adults: Int, val kids: Int) {
    fun withTourists(adults: Int, kids: Int) = copy(adults = adults, kids = kids)

    companion object {
        val DEFAULT = Room(2, 0)
    }
}

/** The product's flight: the way there and back. */
data class Flight(val there: RouteDirection?, val back: RouteDirection?) {
    companion object {
        val EMPTY = Flight(null, null)
    }
}

/** A tour as a search for it is built: hotel, rooms, nights, meal, departures and dates. */
data class TourProduct(
    val type: ProductType,
    val hotel: PaymentHotel? = null,
    val rooms: List<Room> = listOf(Room.DEFAULT),
    val nights: NightRange? = null,
    val meal: Meal2? = null,
    val departures: List<CityOption> = emptyList(),
    val dates: DateRange? = null,
    val flight: Flight? = null,
    val operator: Operator2? = null,
    val criteriaId: Int? = null,
)

/** An add-on as the quote holds it. */
data class SelectedService(val code: String, val type: String, val variant: ServiceVariant?)

data class ServiceVariant(val id: String)

/** An add-on as it is offered. */
data class ServiceOption(val code: String, val type: String, val variantId: String?)
