/*
 * Holds one airport's id, name, city, IATA code and optional timezone, serialized by
 * AirportSerializer.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable(with = AirportSerializer::class)
data class AirportDTO(
    val id: Int,
    val name: String,
    val cityName: String,
    val iata: String,
    val timezone: String?,
) {
    companion object
}
