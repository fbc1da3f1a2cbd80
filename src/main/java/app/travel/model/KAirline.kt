/*
 * Airline record whose encoding and decoding go through KAirlineSerializer.
 */
package app.travel.model

import kotlinx.serialization.Serializable

@Serializable(with = KAirlineSerializer::class)
data class KAirline(
    val id: Int,
    val name: String,
    val iata: String?,
) {
    companion object;
}
