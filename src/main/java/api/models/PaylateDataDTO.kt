package api.models

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so an empty object decodes.
 */
@Serializable
internal data class PaylateDataDTO (
    val status: Int? = null,
    val redirectLink: String? = null,
)
