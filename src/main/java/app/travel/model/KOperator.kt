/*
 * Serializable tour operator record, where nameRu and cover may be null and cover defaults to
 * null.
 */
package app.travel.model

import kotlinx.serialization.Serializable

@Serializable
data class KOperator(
    val id: Int,
    val name: String,
    val nameRu: String?,
    val cover: String? = null,
) {

    companion object {
        /**
         * EMPTY has a zero id, a blank name and both optional fields null.
         */
        val EMPTY = KOperator(
            id = 0,
            name = "",
            nameRu = null,
            cover = null,
        )
    }
}
