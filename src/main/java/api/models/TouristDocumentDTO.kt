/*
 * Serializable tourist document in which only type, the names, serial number and birthday lack
 * defaults; childWithoutPassport is @Transient, so it is never serialized and decodes as false.
 */
package api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class TouristDocumentDTO(
    val type: ChipDensityKind,
    val firstName: String,
    val lastName: String,
    val serialNumber: String,
    val birthday: String?,
    val sex: ChipSourceKind? = null,
    val nationality: String? = null,
    val issueExpireDate: String? = null,
    val requestedVisa: Boolean? = null,
    val middleName: String? = null,
    val issueDate: String? = null,
    @Transient val childWithoutPassport: Boolean = false
)
