/*
 * A plain serializable pair of an insurance issuer and its list of positions.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class InsuranceInfoDTO(
	val issuer: String,
	val positions: List<InsurancePositionDTO>
)
