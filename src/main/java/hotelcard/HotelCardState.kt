/*
 * Immutable state for the hotel card, which HotelCardViewModel replaces through copy; every field
 * needs a value from the start, so loading begins true with empty strings, zero counts and null
 * optionals.
 */
package hotelcard

import app.collect.SharedList
import app.summary.CancellationPolicy2
import app.travel.model.KHotelDistance

import dates.Date2

data class HotelCardState(
    val loading: Boolean,
    val name: String,
    val roomName: String,
    val roomStandardName: String,
    val showRoomQuestionIcon: Boolean,
    val location: String,
    val photos: SharedList<String>,
    val rating: Double?,
    val reviewsNumber: Int,
    val stars: Int,
    val showHotelCategoryName: Boolean,
    val hotelCategoryId: Int,
    val year: CancellationPolicy2?,
    val attributes: SharedList<String>,
    val distances: KHotelDistance,
    val ordersNumber: Int,
    val startDate: Date2?,
    val nightsAmount: Int,
    val bottomSheet: EventRecord?
)
