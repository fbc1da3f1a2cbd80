/*
 * Serializable surcharge amounts: fuelSurcharge is required, and the other three default to null
 * when absent.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class SurchargeDTO(
        val fuelSurcharge: Int,
        val fuelSurchargeInfants: Int? = null,
        val surchargeGalaDinner: Int? = null,
        val flightSpecification: Int? = null,
)
