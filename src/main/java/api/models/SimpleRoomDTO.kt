/*
 * Room summary whose four keys must all be present when decoding, though beds, categoryId and
 * categoryName may be null.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SimpleRoomDTO (
    @SerialName("beds")
    val beds: String?,
    @SerialName("name")
    val name: String,
    @SerialName("categoryId")
    val categoryId: Int?,
    @SerialName("categoryName")
    val categoryName: String?,
)
