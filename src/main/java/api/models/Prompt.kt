/*
 * Four required strings, link, qrId, qrMediaType and qr, serialized together as one object.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class Prompt(
    val link: String,
    val qrId: String,
    val qrMediaType: String,
    val qr: String
)
