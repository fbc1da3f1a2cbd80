/*
 * Describes a hotel for kotlinx.serialization, with HotelCoordinatesDtoSerializer registered
 * file-wide through UseSerializers for the type it handles.
 */
@file:UseSerializers(HotelCoordinatesDtoSerializer::class)

package api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * Properties with default values, such as reviewsSource, ordersNumber and cover, may be missing
 * from input and then take those defaults.
 */
@Serializable
data class HotelDTO(
    val id: Int,
    val name: String,
    val resortId: Int,
    val countryId: Int,
    val hotelCategoryId: Int,
    val coordinates: HotelCoordinatesDTO,
    val distances: HotelDistancesDTO,
    val rating: Double?,
    val attributes: List<Int>,
    val beachLine: Int?,
    val reviewsNumber: Int,
    val reviewsSource: ChipLabelKind = ChipLabelKind.Zalrorio,
    val types: List<Int>,
    val placement: Int?,
    val ordersNumber: Int = 0,
    val builtYear: Int? = null,
    val renovationYear: Int? = null,
    val cover: String? = null,
    val photos: List<String>? = null
)
