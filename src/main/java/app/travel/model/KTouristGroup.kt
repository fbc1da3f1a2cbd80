/*
 * Serializable count of adults, kids and infants, where kids' ages default to an empty list.
 */
package app.travel.model

import kotlinx.serialization.Serializable

@Serializable
data class KTouristGroup(
    val adultsCount: Int,
    val kidsCount: Int,
    val infantsCount: Int,
    val kidsAges: List<Int> = emptyList(),
) {

    companion object {
        /**
         * EMPTY sets every count to zero and holds no ages.
         */
        val EMPTY = KTouristGroup(
            adultsCount = 0,
            kidsCount = 0,
            infantsCount = 0,
            kidsAges = emptyList(),
        )
    }
}
