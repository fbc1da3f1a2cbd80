/*
 * Serializable tourist visa entry: a name, a birthday string and an integer price.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class TouristVisaDTO(
    val name: String,
    val birthday: String,
    val price: Int
)
{
    companion object TouristVisaCompanion
}
