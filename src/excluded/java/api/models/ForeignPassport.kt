/*
 * Serializable foreign passport that extends CustomerDocument, keeps the serial number and
 * nationality private, and exposes the serial number only through the getSerialNumber override.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class ForeignPassport(
    override val email: String, override val phone: String, override val firstName: String? = null,
    override val lastName: String? = null, private val serialNumber: String? = null, val issueExpireDate: String? = null,
    private val nationality: String? = null
) : CustomerDocument() {

    override fun getSerialNumber(): String? {
        return serialNumber
    }
}
