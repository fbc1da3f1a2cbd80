/*
 * Serializable request with three required string fields: paReq, md, termUrl.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class ThreeDSRedirectRequest(
        val paReq: String,
        val md: String,
        val termUrl: String,
)
