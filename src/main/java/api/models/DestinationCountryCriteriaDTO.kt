/*
 * Serializable search criteria: date, night and price ranges, a tourist group, and meal and hotel
 * category id lists. UseSerializers makes IntRangeSerializer the default for its target type in
 * this file.
 */
@file:UseSerializers(IntRangeSerializer::class)

package api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
data class DestinationCountryCriteriaDTO(
    val checkInDateRange: StringRangeDTO,
    val nightRange: IntRangeDTO,
    val priceRange: IntRangeDTO,
    val touristGroup: TouristGroupDTO,
    @SerialName("meals")
    val mealsIds: List<Int>,
    @SerialName("hotelCategories")
    val hotelCategoriesIds: List<Int>
) {
    companion object DestinationCountryCriteriaCompanion {
        // Lazily created serializers by element index; only the list elements need one
        val serializers = Array<Lazy<KSerializer<*>>?>(6) {
            // Only indices 4 and 5, the two id lists, get a serializer; the other slots stay null.
            // PUBLICATION mode may build one twice under a race, but every reader sees a single
            // stored instance.
            when(it) {
                4 -> kotlin.lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Int.serializer()) }
                5 -> kotlin.lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Int.serializer()) }
                else -> null
            }
        }
    }
}
