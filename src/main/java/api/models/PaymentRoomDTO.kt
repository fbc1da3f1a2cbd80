/*
 * Room details in which only roomName and photos must be present when decoding. The six other
 * properties default to null when their keys are absent.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentRoomDTO(
    @SerialName("beds") val beds: String? = null,
    @SerialName("area") val area: String? = null,
    @SerialName("numberOfRooms") val numberOfRooms: String? = null,
    @SerialName("roomName") val roomName: String,
    @SerialName("standardName") val standardName: String? = null,
    @SerialName("photos") val photos: List<String>,
    @SerialName("descriptionStatus") val descriptionStatus: RoomDescriptionStatusDTO? = null,
    @SerialName("description") val description: String? = null
)
