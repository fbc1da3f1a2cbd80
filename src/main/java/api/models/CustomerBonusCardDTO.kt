/*
 * Serializable bonus card record: an Int tourist id plus code, type and number strings.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class CustomerBonusCardDTO(
    val touristId: Int,
    val code: String,
    val type: String,
    val number: String
) {
    companion object
}
