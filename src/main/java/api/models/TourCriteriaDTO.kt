/*
 * Tour search criteria serialized by the plugin. IntRangeSerializer is registered for the whole
 * file and serializes every property of its type. Only directFlight and block may be absent, and
 * both default to false.
 */
@file:UseSerializers(IntRangeSerializer::class)

package api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

@Serializable
data class TourCriteriaDTO(
    val departureCity: CityDto,
    val country: CountryDTO,
    val nightRange: IntRangeDTO,
    val touristGroup: TouristGroupDTO,
    val resort: ResortDTO,
    val meal: MealDto,
    val hotel: HotelDTO,
    val hotelCategory: HotelCategoryDto,
    val operator: OperatorDTO,
    val checkInDateRange: StringRangeDTO,
    val priceRange: IntRangeDTO,
    val directFlight: Boolean = false,
    val block: Boolean = false
)
