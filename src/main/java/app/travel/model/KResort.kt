/*
 * Serializable resort record built on LazySerializable, with a fixed EMPTY instance in its
 * companion.
 */
package app.travel.model

import app.util7.WireFormatUtil
import kotlinx.serialization.Serializable

@Serializable
data class KResort(
    val id: Int,
    val name: String,
    val country: Country2,
    val isPopular: Boolean
) : LazySerializable() {
    companion object {
        /**
         * EMPTY uses id 0, an empty name, Country2.EMPTY and isPopular set to false.
         */
        val EMPTY = KResort(
            id = 0,
            name = "",
            country = Country2.EMPTY,
            isPopular = false,
        )
    }
}
