package app.travel.model

import kotlinx.serialization.Serializable

/** One attribute of a hotel: its name (as the hotelAttributes directory gives it). */
typealias Attribute2 = String

/** One type of a hotel (family, beach, city ...). */
@Serializable
data class Type2(val id: Int, val name: String)

/** One photo of a hotel: its address (the hotel card lists them as text). */
typealias Photo = String

/** Where a hotel's reviews come from (the hotel's reviewsSource, compared by name). */
enum class ReviewSource {
    Zalrorio,
    TopHotels,
    TripAdvisor,
}
