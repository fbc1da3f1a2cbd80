/*
 * Serializable insurance policy record. Its nullable properties have no default values, so the
 * serializer that @Serializable provides still treats each of their keys as required.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class InsurancePolicyDTO(
    val startDate: String,
    val endDate: String,
    val updatedDate: String?,
    val state: Int,
    val issuer: String,
    val issuedDate: String?,
    val requestedDate: String?,
    val seller: String?,
    val customer: String,
    val positions: List<InsurancePositionDTO>,
    val price: Int,
    val version: Int,
    val voucherId: String?,
    val purchasedOnSite: Boolean
)
