/*
 * Holds one flight leg for kotlinx.serialization: departure and arrival times, airports, flight
 * number, baggage status and tariff data.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only airline, tariffName and tariffCode have defaults and may be missing from input. tariffId is
 * nullable but has no default, so its key must still appear, though its value may be null.
 */
@Serializable
data class OldLegDTO(
    @SerialName("departureDateTime")
    val departureDateTime: String,
    @SerialName("arrivalDateTime")
    val arrivalDateTime: String,
    @SerialName("airline")
    val airline: AirlineDTO? = null,
    @SerialName("airportDeparture")
    val airportDeparture: AirportDTO,
    @SerialName("airportArrival")
    val airportArrival: AirportDTO,
    @SerialName("flightNumber")
    val flightNumber: String,
    @SerialName("isBusiness")
    val isBusiness: Boolean,
    @SerialName("baggageStatus")
    val baggageStatus: Int,
    @SerialName("description")
    val description: DescriptionDTO,
    @SerialName("flightType")
    val flightType: Int,
    @SerialName("id")
    val id: String,
    @SerialName("flightTime")
    val flightTime: Int,
    @SerialName("tariffId")
    val tariffId: String?,
    @SerialName("tariffName")
    val tariffName: String? = null,
    @SerialName("tariffCode")
    val tariffCode: String? = null
)
