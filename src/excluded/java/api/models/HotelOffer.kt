/*
 * Describes one hotel offer for JSON decoding and encoding with kotlinx.serialization, mapping
 * each property to the key in its @SerialName. It extends Offer and nests other DTOs such as
 * TouristGroupDTO, SimpleRoomDTO and OperatorDTO, so their serializers run whenever an offer is
 * read or written.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key must be present when decoding. A nullable value is not
 * allowed anywhere here.
 */
@Serializable
data class HotelOffer(
    @SerialName("identity") val identity: String,
    @SerialName("price") val price: Int,
    @SerialName("nights") val nights: Int,
    @SerialName("checkInDate") val checkInDate: String,
    @SerialName("touristGroup") val touristGroup: TouristGroupDTO,
    @SerialName("meal") val meal: MealDto,
    @SerialName("country") val country: SimpleCountryDTO,
    @SerialName("resort") val resort: SimpleResortDTO,
    @SerialName("hotel") val hotel: SimpleHotelDTO,
    @SerialName("hotelPlacesAvailable") val hotelPlacesAvailable: Int,
    @SerialName("operator") val operator: OperatorDTO,
    @SerialName("room") val room: SimpleRoomDTO,
    @SerialName("isCashbackAvailable") val isCashbackAvailable: Boolean,
    @SerialName("startDate") val startDate: String,
    @SerialName("endDate") val endDate: String,
    @SerialName("isMedicalInsurance") val isMedicalInsurance: Boolean,
    @SerialName("documentsType") val documentsType: Int,
    @SerialName("cancellationPolicy") val cancellationPolicy: CancellationPolicyDTO
) : Offer()
