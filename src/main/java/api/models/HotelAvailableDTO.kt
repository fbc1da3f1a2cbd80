package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A tour's hotel availability as the tour reply sends it: the digit strings "0", "1" and "2",
 * paired with the values by position (the first commit's TourDTOSerializer and SerializerProvider).
 */
@Serializable
enum class HotelAvailableDTO {
    @SerialName("0")
    Available,

    @SerialName("1")
    Request,

    @SerialName("2")
    Unavailable,
}
