/*
 * A serializable insurance option made of an integer price and a tariff name, both required.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class InsurancePositionDTO(
    val price: Int,
    val tariffName: String,
) {
    companion object;
}
