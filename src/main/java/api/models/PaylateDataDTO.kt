/*
 * Serializable pay-later data whose two fields default to null, so either may be absent, with
 * status read under the name paylateStatus.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PaylateDataDTO (
    @SerialName("paylateStatus") val status: Int? = null,
    val redirectLink: String? = null,
)
