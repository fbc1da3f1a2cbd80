package app.travel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Категория отеля с данными о [id] и названием ([name])
 */
@Serializable
@SerialName("ru.zalrorio.feature_search.domain.models.KHotelCategory")
data class KHotelCategory(
    val id: Int,
    val name: String
) {
    companion object {

        /**
         * Data class equality means any KHotelCategory(0, "") equals this placeholder.
         */
        val EMPTY = KHotelCategory(0, "")
    }
}
