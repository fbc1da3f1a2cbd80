/*
 * A serializable data model holding one name string, plus an empty companion object.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
public data class NationalityDTO(
    val name: String,
) {
    public companion object
}
