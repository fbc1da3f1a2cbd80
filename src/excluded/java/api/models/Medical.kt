/*
 * Serializable record that extends MedicalBase, holding a price, an added timestamp string, name
 * parts with a full name, a birthday and a tariff; only middleName may be null.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class Medical2(
        val price: Int,
        val addedDateTime: String,
        val firstName: String,
        val lastName: String,
        val middleName: String?,
        val fullName: String,
        val birthday: String,
        val tariff: String,
) : MedicalBase()
